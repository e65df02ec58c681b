/*
 * Builds a ScheduleRecord from one attendance-record row. For each row it runs a second query
 * through the shared DbExecutor, which loads the attend_wifisignal rows whose recordid equals that
 * row's _id and maps them with WifiSignalLongRowMapper.
 */
package ralmevel.model.database;

import android.database.Cursor;

import ralmevel.model.data.ScheduleRecord;

import java.util.ArrayList;

class AttendRecordLongRowMapper implements RowMapper {
    final DbExecutor querier;
    final WifiAttendManager owner;

    AttendRecordLongRowMapper(WifiAttendManager manager, DbExecutor executor) {
        owner = manager;
        querier = executor;
    }

    @Override
    public ScheduleRecord mapRow(Cursor cursor, int i) {
        ScheduleRecord record = new ScheduleRecord();
        // _id is kept in j because it fills record.type and also keys the nested wifi-signal query
        // below.
        int j = cursor.getInt(cursor.getColumnIndex("_id"));
        record.startTime = cursor.getInt(cursor.getColumnIndex("ruleid"));
        record.recordId = cursor.getInt(cursor.getColumnIndex("attendtime"));
        record.endTime = cursor.getInt(cursor.getColumnIndex("completetype"));
        record.type = j;
        // A NULL attendid becomes -1. A non-null value is read with getLong, unlike the getInt
        // read in AttendRecordRowMapper.
        if (cursor.isNull(cursor.getColumnIndex("attendid"))) {
            record.date = -1L;
        } else {
            record.date = cursor.getLong(cursor.getColumnIndex("attendid"));
        }
        record.minTime = 0;
        boolean flag;
        // isreportserver 0 gives allDay true, and any other value gives false.
        if (cursor.getInt(cursor.getColumnIndex("isreportserver")) == 0) {
            flag = true;
        } else {
            flag = false;
        }
        record.allDay = flag;
        record.userIds = (ArrayList) querier.query(new WifiSignalLongRowMapper(this), (new StringBuilder()).append("select apid,apmac from attend_wifisignal where recordid=").append(j).toString(), null);
        return record;
    }
}
