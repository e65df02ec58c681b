package ralmevel.model.database;

import android.database.Cursor;

import ralmevel.model.data.WifiApInfo;

class ApMacRowMapper implements RowMapper {
    final int recordId;
    final WifiAttendManager owner;

    ApMacRowMapper(WifiAttendManager attendmanager, int record) {
        owner = attendmanager;
        recordId = record;
    }

    @Override
    public WifiApInfo mapRow(Cursor cursor, int i) {
        WifiApInfo wifiapinfo = new WifiApInfo();
        // The MAC is stored as an integer and becomes its decimal digits as text, not
        // colon-separated hex.
        wifiapinfo.apMacText = String.valueOf(cursor.getLong(cursor.getColumnIndex("apmac")));
        wifiapinfo.apId = cursor.getString(cursor.getColumnIndex("apid"));
        wifiapinfo.gateway = cursor.getInt(cursor.getColumnIndex("gateway"));
        // recordId comes from the constructor, not from the row.
        wifiapinfo.recordId = recordId;
        return wifiapinfo;
    }
}
