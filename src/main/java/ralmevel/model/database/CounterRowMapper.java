/*
 * Returns the integer in column cnter of the current row, boxed as an Integer, and ignores the row
 * index.
 */
package ralmevel.model.database;

import android.database.Cursor;

class CounterRowMapper implements RowMapper {
    final WifiAttendManager owner;

    CounterRowMapper(WifiAttendManager manager) {
        owner = manager;
    }

    @Override
    public Integer mapRow(Cursor cursor, int i) {
        return cursor.getInt(cursor.getColumnIndex("cnter"));
    }
}
