/*
 * Copies one rule row into a DailyTimeSlot: cid goes to breakEnd, ruleid to breakStart, the attend
 * start and end times to startTime and endTime, and synctime to date. The row index argument is
 * not read.
 */
package ralmevel.model.database;

import android.database.Cursor;

import ralmevel.model.data.DailyTimeSlot;

class AttendRuleRowMapper implements RowMapper {
    final WifiAttendManager owner;

    AttendRuleRowMapper(WifiAttendManager manager) {
        owner = manager;
    }

    @Override
    public DailyTimeSlot mapRow(Cursor cursor, int i) {
        DailyTimeSlot slot = new DailyTimeSlot();
        slot.breakEnd = cursor.getInt(cursor.getColumnIndex("cid"));
        slot.breakStart = cursor.getInt(cursor.getColumnIndex("ruleid"));
        slot.startTime = cursor.getInt(cursor.getColumnIndex("attendstarttime"));
        slot.endTime = cursor.getInt(cursor.getColumnIndex("attendendtime"));
        slot.breakStart = cursor.getInt(cursor.getColumnIndex("ruleid"));
        slot.date = cursor.getInt(cursor.getColumnIndex("synctime"));
        return slot;
    }
}
