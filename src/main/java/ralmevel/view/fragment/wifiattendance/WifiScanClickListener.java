/*
 * On click, turns WiFi on if it is off, then copies the latest scan results into host.scanResults
 * and tells the signal adapter to redraw.
 */
package ralmevel.view.fragment.wifiattendance;

import android.view.View;
import android.widget.Toast;

import ralmevel.view.view.SafeClickListener;

class WifiScanClickListener extends SafeClickListener {

    final FragmentAppWifiAttendance host;

    WifiScanClickListener(FragmentAppWifiAttendance that) {
        host = that;
    }

    @Override
    public void onSafeClick(View v) {
        if (!host.wifiManager.isWifiEnabled()) {
            Toast.makeText(host.mainActivity, "WiFi关闭,正在打开WiFi..稍候请再获取", Toast.LENGTH_LONG).show();
            host.wifiManager.setWifiEnabled(true);
        }
        // Results are read right away, even just after enabling WiFi, so they can be empty or
        // stale; the toast asks the user to fetch again later.
        host.scanResults = host.wifiManager.getScanResults();
        host.wifiAdapter.notifyDataSetChanged();
    }

}
