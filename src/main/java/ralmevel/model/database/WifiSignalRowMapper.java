package ralmevel.model.database;

import android.database.Cursor;

import ralmevel.model.data.WifiAp;

/**
 * Maps an attend_wifisignal row to a WifiAp and keeps apmac as the raw long rather than text.
 */
class WifiSignalRowMapper implements RowMapper {
    final AttendRecordRowMapper owner;

    WifiSignalRowMapper(AttendRecordRowMapper recordMapper) {
        owner = recordMapper;
    }

    @Override
    public WifiAp mapRow(Cursor cursor, int i) {
        WifiAp ap = new WifiAp();
        ap.apId = cursor.getString(cursor.getColumnIndex("apid"));
        ap.bssidNumber = cursor.getLong(cursor.getColumnIndex("apmac"));
        ap.gateway = cursor.getInt(cursor.getColumnIndex("gateway"));
        return ap;
    }
}
