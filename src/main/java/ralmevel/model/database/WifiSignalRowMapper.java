package ralmevel.model.database;

import android.database.Cursor;

import ralmevel.model.data.WifiApInfo;

/**
 * Maps an attend_wifisignal row to a WifiApInfo and keeps apmac as the raw long rather than text.
 */
class WifiSignalRowMapper implements RowMapper {
    final AttendRecordRowMapper owner;

    WifiSignalRowMapper(AttendRecordRowMapper attendrecordrowmapper) {
        owner = attendrecordrowmapper;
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
