/*
 * Caches the MAC and SSID text views of one WiFi scan result row.
 */
package ralmevel.view.fragment.wifiattendance;

import android.widget.TextView;

public final class SignalViewHolder {

    final WifiSignalAdapter owner;

    public SignalViewHolder(WifiSignalAdapter that) {
        owner = that;
    }

    public TextView macText;
    public TextView ssidText;

}
