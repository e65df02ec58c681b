package ralmevel.model.database;

import android.database.Cursor;

import ralmevel.model.data.ScheduleRecord;

import java.util.ArrayList;

class AttendRecordRowMapper implements RowMapper {
    final DbExecutor querier;
    final WifiAttendManager owner;

    AttendRecordRowMapper(WifiAttendManager attendmanager, DbExecutor dbexecutor) {
        owner = attendmanager;
        querier = dbexecutor;
    }

    @Override
    public ScheduleRecord mapRow(Cursor cursor, int i) {
        ScheduleRecord schedulerecord = new ScheduleRecord();
        int j = cursor.getInt(cursor.getColumnIndex("_id"));
        schedulerecord.startTime = cursor.getInt(cursor.getColumnIndex("ruleid"));
        schedulerecord.recordId = cursor.getInt(cursor.getColumnIndex("attendtime"));
        schedulerecord.endTime = cursor.getInt(cursor.getColumnIndex("completetype"));
        schedulerecord.type = j;
        // A NULL attendid becomes -1 so callers can tell it apart from a stored id.
        if (cursor.isNull(cursor.getColumnIndex("attendid"))) {
            schedulerecord.date = -1L;
        } else {
            schedulerecord.date = cursor.getInt(cursor.getColumnIndex("attendid"));
        }
        boolean flag;
        // allDay is true only while isreportserver is 0.
        if (cursor.getInt(cursor.getColumnIndex("isreportserver")) == 0) {
            flag = true;
        } else {
            flag = false;
        }
        schedulerecord.allDay = flag;
        // This mapper always sets minTime to 1, while the long variant sets 0.
        schedulerecord.minTime = 1;
        // Runs one extra query per record row, loading its wifi signals by that row's _id.
        schedulerecord.userIds = (ArrayList) querier.query(new WifiSignalRowMapper(this), (new StringBuilder()).append("select apid,apmac from attend_wifisignal where recordid=").append(j).toString(), null);
        return schedulerecord;
    }
}
