package ralmevel.model.database;

import android.database.Cursor;

import ralmevel.model.data.WifiAp;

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
    public WifiAp mapRow(Cursor cursor, int i) {
        WifiAp wifiapinfo = new WifiAp();
        wifiapinfo.apId = cursor.getString(cursor.getColumnIndex("apid"));
        wifiapinfo.bssidNumber = cursor.getLong(cursor.getColumnIndex("apmac"));
        wifiapinfo.gateway = cursor.getInt(cursor.getColumnIndex("gateway"));
        return wifiapinfo;
    }
}
