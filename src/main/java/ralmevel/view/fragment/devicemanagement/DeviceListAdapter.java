/*
 * Keeps a private filtered copy of the table's device list and serves every row from that copy.
 * The table's list and search text are read only inside notifyDataSetChanged, so later changes
 * show only after it is called again.
 */
package ralmevel.view.fragment.devicemanagement;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tencent.ralmevel.R;

import ralmevel.model.data.DeviceItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The table's devices that match the search text (user name, description or device id; all
 * when the text is empty), one row each: user, description and last active time.
 */
class DeviceListAdapter extends BaseAdapter {
    final FragmentAppAdminDeviceManagementTable table;
    /**
     * Starts empty, so the list shows no rows until the first notifyDataSetChanged.
     */
    private List shown = new ArrayList();

    DeviceListAdapter(FragmentAppAdminDeviceManagementTable table) {
        this.table = table;
    }

    @Override
    public void notifyDataSetChanged() {
        List result = new ArrayList();
        // A keyword of only spaces trims to empty and so shows every device.
        String keyword = table.searchText == null ? "" : table.getSearchText().trim();
        if (table.deviceList != null) {
            for (Object o : table.deviceList) {
                DeviceItem item = (DeviceItem) o;
                // Matching is a case-sensitive substring test: the keyword "ann" matches the user
                // "Joanna" but not "Anna".
                if (keyword.length() == 0 || contains(item.userName, keyword) || contains(item.devDesc, keyword)
                        || contains(item.devId, keyword)) {
                    result.add(item);
                }
            }
        }
        shown = result;
        // The base call comes after the swap, so the views redraw from the new copy.
        super.notifyDataSetChanged();
    }

    private static boolean contains(String text, String keyword) {
        // A null field never matches, so a device with no description can only be found by its
        // other fields.
        return text != null && text.contains(keyword);
    }

    @Override
    public int getCount() {
        return shown.size();
    }

    @Override
    public Object getItem(int position) {
        return shown.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions in the filtered copy, so the same device can get a different id when
        // the filter changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A new row is inflated only when no recycled one is given; all three texts are set
            // below, so a recycled row shows none of its old values.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_list, parent, false);
        }
        DeviceItem item = (DeviceItem) getItem(position);
        ((TextView) convertView.findViewById(R.id.device_item_user)).setText(item.userName);
        ((TextView) convertView.findViewById(R.id.device_item_desc)).setText(item.devDesc);
        // A null or zero time shows as blank rather than the epoch; the pattern uses the device's
        // default time zone.
        String time = item.lastActive == null || item.lastActive.getTime() == 0L ? ""
                : new SimpleDateFormat("yyyy-MM-dd HH:mm").format(item.lastActive);
        ((TextView) convertView.findViewById(R.id.device_item_time)).setText(time);
        return convertView;
    }
}
