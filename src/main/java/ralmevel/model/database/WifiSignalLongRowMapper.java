package ralmevel.model.database;

import android.database.Cursor;

import ralmevel.model.data.WifiApInfo;

/**
 * Paired with AttendRecordLongRowMapper. It reads the same columns as WifiSignalRowMapper and
 * keeps apmac as a raw long.
 */
class WifiSignalLongRowMapper implements RowMapper {
    final AttendRecordLongRowMapper owner;

    WifiSignalLongRowMapper(AttendRecordLongRowMapper attendrecordlongrowmapper) {
        owner = attendrecordlongrowmapper;
    }

    @Override
    public WifiApInfo mapRow(Cursor cursor, int i) {
        WifiApInfo wifiapinfo = new WifiApInfo();
        wifiapinfo.apId = cursor.getString(cursor.getColumnIndex("apid"));
        wifiapinfo.apMac = cursor.getLong(cursor.getColumnIndex("apmac"));
        wifiapinfo.gateway = cursor.getInt(cursor.getColumnIndex("gateway"));
        return wifiapinfo;
    }
}
