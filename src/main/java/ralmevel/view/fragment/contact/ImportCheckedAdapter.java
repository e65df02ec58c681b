/*
 * List adapter that shows only the staff in the device fragment's staffList whose expanded flag is
 * set, which is the flag this adapter treats as checked. Counting and item lookup both rescan the
 * whole list on every call, so positions always follow the current flags. getView inflates a row
 * with a CheckedItemHolder once and reuses that holder through the view tag.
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

class ImportCheckedAdapter extends BaseAdapter {

    final FragmentContactImportFromDevice device;

    ImportCheckedAdapter(final FragmentContactImportFromDevice deviceDialog) {
        super();
        this.device = deviceDialog;
    }

    @Override
    public int getCount() {
        return getCheckedCount();
    }

    /**
     * Counts the flagged staff; a null staffList yields 0, which leaves the adapter empty.
     */
    public int getCheckedCount() {
        int count = 0;
        if (device.staffList != null) {
            for (final StaffNode staff : device.staffList) {
                if (staff.expanded) {
                    count += 1;
                }
            }
        }
        return count;
    }

    @Override
    public Object getItem(final int index) {
        int count = 0;
        // Only flagged entries advance the counter, so index 1 with flags [true, false, true]
        // skips the middle entry and returns the third staff. An index at or past the count
        // returns null.
        if (index < getCheckedCount()) {
            for (final StaffNode staff : device.staffList) {
                if (staff.expanded) {
                    if (count == index) {
                        return staff;
                    }
                    count += 1;
                }
            }
        }
        return null;
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        CheckedItemHolder holder = null;
        if (convertView == null) {
            if (getItem(position).getClass().equals(StaffNode.class)) {
                holder = new CheckedItemHolder(this);
                convertView = LayoutInflater.from(device.context).inflate(
                        R.layout.dialog_contact_import_from_item2, null);
                holder.header = (ImageView) convertView.findViewById(R.id.dept_item_header);
                holder.title = (TextView) convertView.findViewById(R.id.dept_item_title);
                holder.mobile = (TextView) convertView.findViewById(R.id.dci_mobile);
                convertView.setTag(holder);
            }
        } else {
            holder = (CheckedItemHolder) convertView.getTag();
        }

        // Name and nickname are bound on every call because a reused row may still show an earlier
        // staff; the empty-string prefix turns a null field into the text null.
        holder.title.setText("" + ((StaffNode) getItem(position)).name);
        holder.mobile.setText("" + ((StaffNode) getItem(position)).nickname);
        return convertView;
    }
}
