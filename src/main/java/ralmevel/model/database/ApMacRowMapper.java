package ralmevel.model.database;

import android.database.Cursor;

import ralmevel.model.data.WifiAp;

class ApMacRowMapper implements RowMapper {
    final int recordId;
    final WifiAttendManager owner;

    ApMacRowMapper(WifiAttendManager attendmanager, int record) {
        owner = attendmanager;
        recordId = record;
    }

    @Override
    public WifiAp mapRow(Cursor cursor, int i) {
        WifiAp wifiapinfo = new WifiAp();
        // The MAC is stored as an integer and becomes its decimal digits as text, not
        // colon-separated hex.
        wifiapinfo.bssid = String.valueOf(cursor.getLong(cursor.getColumnIndex("apmac")));
        wifiapinfo.apId = cursor.getString(cursor.getColumnIndex("apid"));
        wifiapinfo.gateway = cursor.getInt(cursor.getColumnIndex("gateway"));
        // recordId comes from the constructor, not from the row.
        wifiapinfo.recordId = recordId;
        return wifiapinfo;
    }
}
