package ralmevel.model.database;

import android.database.Cursor;

import ralmevel.model.data.WifiAp;

/**
 * Maps an attend_wifisignal row to a WifiAp and keeps apmac as the raw long rather than text.
 */
class WifiSignalRowMapper implements RowMapper {
    final AttendRecordRowMapper owner;

    WifiSignalRowMapper(AttendRecordRowMapper attendrecordrowmapper) {
        owner = attendrecordrowmapper;
    }

    @Override
    public WifiAp mapRow(Cursor cursor, int i) {
        WifiAp wifiapinfo = new WifiAp();
        wifiapinfo.apId = cursor.getString(cursor.getColumnIndex("apid"));
        wifiapinfo.bssidNumber = cursor.getLong(cursor.getColumnIndex("apmac"));
        wifiapinfo.gateway = cursor.getInt(cursor.getColumnIndex("gateway"));
        return wifiapinfo;
    }
}
