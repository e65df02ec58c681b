/*
 * Maps one attend_wifisignal row to a WifiAp, keeping apid, gateway, and apmac as a raw long in
 * bssidNumber.
 */
package ralmevel.model.database;

import android.database.Cursor;

import ralmevel.model.data.WifiAp;

class WifiSignalLongRowMapper implements RowMapper {
    final AttendRecordLongRowMapper owner;

    WifiSignalLongRowMapper(AttendRecordLongRowMapper recordMapper) {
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
