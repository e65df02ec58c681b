/*
 * List adapter over every staff in the device fragment's staffList, binding the name, nickname, a
 * check icon and header visibility for each row. A row is inflated once with a StaffItemHolder
 * stored in its view tag and reused afterwards. Each bind reads the StaffNode's expanded flag to
 * pick the check drawable and its selected flag to show or hide the header and title.
 */
package ralmevel.view.fragment.contact;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.ralmevel.R;

import ralmevel.model.data.StaffNode;

class ImportStaffAdapter extends BaseAdapter {

    final FragmentContactImportFromDevice device;

    ImportStaffAdapter(final FragmentContactImportFromDevice deviceDialog) {
        super();
        this.device = deviceDialog;
    }

    @Override
    public int getCount() {
        return getDeviceStaffCount();
    }

    public int getDeviceStaffCount() {
        return device.staffList == null ? 0 : device.staffList.size();
    }

    @Override
    public Object getItem(final int index) {
        // An index at or past the size returns null instead of throwing, and so does any index
        // while staffList is null.
        return index < getDeviceStaffCount() ? device.staffList.get(index) : null;
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        StaffItemHolder holder = null;
        if (convertView == null) {
            if (getItem(position).getClass().equals(StaffNode.class)) {
                holder = new StaffItemHolder(this);
                convertView = LayoutInflater.from(device.context).inflate(
                        R.layout.dialog_contact_import_from_item, null);
                holder.header = (ImageView) convertView.findViewById(R.id.dept_item_header);
                holder.title = (TextView) convertView.findViewById(R.id.dept_item_title);
                holder.mobile = (TextView) convertView.findViewById(R.id.dci_mobile);
                holder.checkIcon = (ImageView) convertView.findViewById(R.id.orlist_check);
                convertView.setTag(holder);
            }
        } else {
            holder = (StaffItemHolder) convertView.getTag();
        }
        holder.title.setText("" + ((StaffNode) getItem(position)).name);
        holder.mobile.setText("" + ((StaffNode) getItem(position)).nickname);
        StaffNode data = (StaffNode) getItem(position);
        // The expanded flag picks the checked drawable, which matches the rows that
        // ImportCheckedAdapter lists.
        if (data.expanded) {
            holder.checkIcon.setBackgroundResource(R.drawable.checkbox_pressed);
        } else {
            holder.checkIcon.setBackgroundResource(R.drawable.checkfalse);
        }
        // Selected rows hide the header and title with INVISIBLE, which keeps their layout space,
        // so the row height stays the same.
        if (!data.selected) {
            holder.header.setVisibility(View.VISIBLE);
            holder.title.setVisibility(View.VISIBLE);
        } else {
            holder.header.setVisibility(View.INVISIBLE);
            holder.title.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }
}
