/*
 * Lists WiFi attendance records from the static FragmentAppWifiAttendance.records list, which is
 * read through the class rather than through host. getView reuses recycled rows along with their
 * RecordViewHolder tags, builds a holder only when none is found, and fills each row from a
 * DataRecord.
 */
package ralmevel.view.fragment.wifiattendance;

import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tencent.ralmevel.R;

import ralmevel.model.data.DataRecord;
import ralmevel.model.util.DateUtil;

class WifiAttendRecordAdapter extends BaseAdapter {

    final FragmentAppWifiAttendance host;

    WifiAttendRecordAdapter(FragmentAppWifiAttendance that) {
        host = that;
    }

    @Override
    public Object getItem(int i) {
        return getRecordItem(i);
    }

    @Override
    public int getCount() {
        return (FragmentAppWifiAttendance.records == null) ? 0 : FragmentAppWifiAttendance.records
                .size();
    }

    public DataRecord getRecordItem(int i) {
        // Null only when the list itself is null; any index otherwise goes straight to get.
        return (FragmentAppWifiAttendance.records == null) ? null : (DataRecord) FragmentAppWifiAttendance.records
                .get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    private View inflateItemView() {
        // Inflates with the fragment's activity, so the fragment must be attached when rows are
        // built.
        LayoutInflater inflater = LayoutInflater.from(host.getActivity());
        return inflater.inflate(R.layout.wifiattendance_item, null);
    }

    @Override
    public View getView(int i, View contentview, ViewGroup parent) {
        View view = null;
        RecordViewHolder viewHolder = null;

        if (contentview == null) {
            view = inflateItemView();
        } else {
            view = contentview;
            viewHolder = (RecordViewHolder) view.getTag();
        }
        // A recycled view without a holder tag also gets a new holder, so the fields are looked up
        // on every path.
        if (viewHolder == null) {
            viewHolder = new RecordViewHolder(this);
            viewHolder.recordTime = (TextView) view
                    .findViewById(R.id.wifi_attendance_record_time);
            viewHolder.accessApMac = (TextView) view
                    .findViewById(R.id.wifi_attendance_access_ap_mac);
            viewHolder.accessApId = (TextView) view
                    .findViewById(R.id.wifi_attendance_access_apid);
            viewHolder.localIp = (TextView) view
                    .findViewById(R.id.wifi_attendance_local_ip);
            viewHolder.localMac = (TextView) view
                    .findViewById(R.id.wifi_attendance_local_mac);
        }

        DataRecord record = this.getRecordItem(i);
        if (record != null) {
            viewHolder.recordTime.setText(DateUtil.formatDateTimeOf(record.date));
            viewHolder.accessApMac.setText(record.name);
            // The id row shows content with an "ap info:" prefix.
            viewHolder.accessApId.setText("ap info:" + record.content);
            // record.level is read as an int IPv4 address, and formatIpAddress takes the low byte
            // first. For example, 0x0100A8C0 shows as 192.168.0.1.
            viewHolder.localIp.setText(Formatter.formatIpAddress(record.level));
            viewHolder.localMac.setText(record.code);
            // The tag is set only when a record exists; a row built for a null record keeps no
            // holder and gets one next time.
            view.setTag(viewHolder);
        }

        return view;
    }
}
