/*
 * Lists the WiFi scan results in host.scanResults, showing each access point's BSSID and SSID. The
 * list is read through host on every call, so the scan click listener only needs to replace it and
 * call notifyDataSetChanged. Rows are recycled together with their SignalViewHolder tag.
 */
package ralmevel.view.fragment.wifiattendance;

import android.net.wifi.ScanResult;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tencent.ralmevel.R;

class WifiSignalAdapter extends BaseAdapter {

    final FragmentAppWifiAttendance host;

    WifiSignalAdapter(FragmentAppWifiAttendance that) {
        host = that;
    }

    @Override
    public Object getItem(int i) {
        return getScanResult(i);
    }

    @Override
    public int getCount() {
        return (host.scanResults == null) ? 0 :
                host.scanResults.size();
    }

    public ScanResult getScanResult(int i) {
        // Null only when no scan list has been stored yet.
        return (host.scanResults == null) ? null :
                host.scanResults.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    private View inflateItemView() {
        // Inflates from host.getActivity(), so the fragment must be attached.
        LayoutInflater inflater = LayoutInflater.from(host.getActivity());
        return inflater.inflate(R.layout.wifiattendance_signal_item, null);
    }

    @Override
    public View getView(int i, View contentview, ViewGroup parent) {
        View view = null;
        SignalViewHolder viewHolder = null;

        if (contentview == null) {
            view = inflateItemView();
        } else {
            view = contentview;
            viewHolder = (SignalViewHolder) view.getTag();
        }
        // A new holder is built for fresh rows and for recycled rows that lack a tag.
        if (viewHolder == null) {
            viewHolder = new SignalViewHolder(this);
            viewHolder.macText = (TextView) view
                    .findViewById(R.id.wifi_signal_mac);
            viewHolder.ssidText = (TextView) view
                    .findViewById(R.id.wifi_signal_id);
        }

        ScanResult record = this.getScanResult(i);
        if (record != null) {
            viewHolder.macText.setText(record.BSSID);
            viewHolder.ssidText.setText(record.SSID);
            // The tag is set only when a scan result exists for the position.
            view.setTag(viewHolder);
        }

        return view;
    }
}
