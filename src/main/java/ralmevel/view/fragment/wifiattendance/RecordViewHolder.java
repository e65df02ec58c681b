/*
 * Caches the five text views of one WiFi attendance record row: time, access point MAC and id, and
 * local IP and MAC.
 */
package ralmevel.view.fragment.wifiattendance;

import android.widget.TextView;

public final class RecordViewHolder {

    final WifiAttendRecordAdapter owner;

    public RecordViewHolder(WifiAttendRecordAdapter that) {
        owner = that;
    }

    public TextView recordTime;
    
    public TextView accessApMac;
    public TextView accessApId;
    
    public TextView localIp;
    public TextView localMac;

}
