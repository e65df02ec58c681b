/*
 * Turns one cursor row into a WifiAp holding apid, apmac and gateway, and stamps it with the
 * record id fixed at construction. The numeric apmac is stored as its decimal text in bssid.
 */
package ralmevel.model.database;

import android.database.Cursor;

import ralmevel.model.data.WifiAp;

class ApMacRowMapper implements RowMapper {
    final int recordId;
    final WifiAttendManager owner;

    ApMacRowMapper(WifiAttendManager manager, int record) {
        owner = manager;
        recordId = record;
    }

    @Override
    public WifiAp mapRow(Cursor cursor, int i) {
        WifiAp ap = new WifiAp();
        ap.bssid = String.valueOf(cursor.getLong(cursor.getColumnIndex("apmac")));
        ap.apId = cursor.getString(cursor.getColumnIndex("apid"));
        ap.gateway = cursor.getInt(cursor.getColumnIndex("gateway"));
        ap.recordId = recordId;
        return ap;
    }
}
