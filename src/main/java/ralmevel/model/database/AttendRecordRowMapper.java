/*
 * Maps one attendance-record row to a ScheduleRecord the same way AttendRecordLongRowMapper does,
 * with three differences: attendid is read as an int, minTime is set to 1, and the nested
 * attend_wifisignal query is mapped by WifiSignalRowMapper.
 */
package ralmevel.model.database;

import android.database.Cursor;

import ralmevel.model.data.ScheduleRecord;

import java.util.ArrayList;

class AttendRecordRowMapper implements RowMapper {
    final DbExecutor querier;
    final WifiAttendManager owner;

    AttendRecordRowMapper(WifiAttendManager manager, DbExecutor executor) {
        owner = manager;
        querier = executor;
    }

    @Override
    public ScheduleRecord mapRow(Cursor cursor, int i) {
        ScheduleRecord record = new ScheduleRecord();
        int j = cursor.getInt(cursor.getColumnIndex("_id"));
        record.startTime = cursor.getInt(cursor.getColumnIndex("ruleid"));
        record.recordId = cursor.getInt(cursor.getColumnIndex("attendtime"));
        record.endTime = cursor.getInt(cursor.getColumnIndex("completetype"));
        record.type = j;
        // A NULL attendid maps to -1. A non-null value is read with getInt and then widened into
        // the long date field.
        if (cursor.isNull(cursor.getColumnIndex("attendid"))) {
            record.date = -1L;
        } else {
            record.date = cursor.getInt(cursor.getColumnIndex("attendid"));
        }
        boolean flag;
        if (cursor.getInt(cursor.getColumnIndex("isreportserver")) == 0) {
            flag = true;
        } else {
            flag = false;
        }
        record.allDay = flag;
        record.minTime = 1;
        // The signal query is keyed by this row's _id (j), so each record carries only its own
        // access-point rows in userIds.
        record.userIds = (ArrayList) querier.query(new WifiSignalRowMapper(this), (new StringBuilder()).append("select apid,apmac from attend_wifisignal where recordid=").append(j).toString(), null);
        return record;
    }
}
