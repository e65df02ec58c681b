package ralmevel.model.database;

import android.database.Cursor;

import ralmevel.model.data.ScheduleRecord;

import java.util.ArrayList;

/**
 * Same mapping as AttendRecordRowMapper, except that attendid is read as a long and minTime is 0.
 */
class AttendRecordLongRowMapper implements RowMapper {
    final DbExecutor querier;
    final WifiAttendManager owner;

    AttendRecordLongRowMapper(WifiAttendManager attendmanager, DbExecutor dbexecutor) {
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
        if (cursor.isNull(cursor.getColumnIndex("attendid"))) {
            schedulerecord.date = -1L;
        } else {
            // getLong keeps attendid values beyond the int range intact.
            schedulerecord.date = cursor.getLong(cursor.getColumnIndex("attendid"));
        }
        schedulerecord.minTime = 0;
        boolean flag;
        if (cursor.getInt(cursor.getColumnIndex("isreportserver")) == 0) {
            flag = true;
        } else {
            flag = false;
        }
        schedulerecord.allDay = flag;
        // One query per record row fetches its wifi signals, keyed by the row's _id.
        schedulerecord.userIds = (ArrayList) querier.query(new WifiSignalLongRowMapper(this), (new StringBuilder()).append("select apid,apmac from attend_wifisignal where recordid=").append(j).toString(), null);
        return schedulerecord;
    }
}
