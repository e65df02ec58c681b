package ralmevel.model.database;

import android.database.Cursor;

import ralmevel.model.data.DailyTimeSlot;

/**
 * Maps one attend rule row to a DailyTimeSlot. The projection must include cid, ruleid,
 * attendstarttime, attendendtime and synctime, since each column is looked up by name.
 */
class AttendRuleRowMapper implements RowMapper {
    final WifiAttendManager owner;

    AttendRuleRowMapper(WifiAttendManager attendmanager) {
        owner = attendmanager;
    }

    @Override
    public DailyTimeSlot mapRow(Cursor cursor, int i) {
        DailyTimeSlot dailytimeslot = new DailyTimeSlot();
        dailytimeslot.breakEnd = cursor.getInt(cursor.getColumnIndex("cid"));
        dailytimeslot.breakStart = cursor.getInt(cursor.getColumnIndex("ruleid"));
        dailytimeslot.startTime = cursor.getInt(cursor.getColumnIndex("attendstarttime"));
        dailytimeslot.endTime = cursor.getInt(cursor.getColumnIndex("attendendtime"));
        dailytimeslot.breakStart = cursor.getInt(cursor.getColumnIndex("ruleid"));
        dailytimeslot.date = cursor.getInt(cursor.getColumnIndex("synctime"));
        return dailytimeslot;
    }
}
