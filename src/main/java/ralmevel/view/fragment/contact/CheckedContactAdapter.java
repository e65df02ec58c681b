/*
 * List adapter that shows only the selected contacts of the device-import fragment, as a filtered
 * view over its validContacts list. The count and item lookup both walk the whole list on each
 * call, so every row build costs a full pass over the contacts. Rows reflect selection changes
 * only after the adapter is notified.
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

import java.util.List;

class CheckedContactAdapter extends BaseAdapter {
    final FragmentContactImportFromDevice fragment;

    CheckedContactAdapter(FragmentContactImportFromDevice fragment) {
        this.fragment = fragment;
    }

    public int getCount() {
        return getCheckedCount();
    }

    /**
     * Counts the contacts whose selected flag is set; a null list gives 0.
     */
    public int getCheckedCount() {
        int result = 0;

        if (fragment.validContacts != null) {
            for (StaffNode contact : (List<StaffNode>) fragment.validContacts) {
                if (contact.selected)
                    result++;
            }
        }
        return result;
    }

    /**
     * Maps position i to the i-th selected contact in list order. For example, with selected flags
     * false, true, true, position 1 returns the third contact. A position at or past the selected
     * count returns null.
     */
    public Object getItem(int i) {
        if (i < getCheckedCount()) {
            int index = 0;
            for (StaffNode contact : (List<StaffNode>) fragment.validContacts) {
                if (contact.selected) {
                    if (index == i) {
                        return contact;
                    }
                    index++;
                }
            }
        }
        return null;
    }

    public long getItemId(int i) {
        return i;
    }

    /**
     * Row views are reused through the holder stored in the view's tag. A fresh view is built only
     * when the item's runtime class is exactly StaffNode.
     */
    public View getView(int i, View view, ViewGroup viewGroup) {
        CheckedContactHolder holder;
        if (view == null) {
            if (getItem(i).getClass().equals(StaffNode.class)) {
                holder = new CheckedContactHolder(this);
                view = LayoutInflater.from(fragment.context).inflate(R.layout.dialog_contact_import_from_item2, null);
                holder.headerView = (ImageView) view.findViewById(R.id.dept_item_header);
                holder.titleView = (TextView) view.findViewById(R.id.dept_item_title);
                holder.mobileView = (TextView) view.findViewById(R.id.dci_mobile);
                view.setTag(holder);
            } else {
                holder = null;
            }
        } else {
            holder = (CheckedContactHolder) view.getTag();
        }
        // Concatenating with an empty string turns a null name or fullName into the text null
        // before setText.
        holder.titleView.setText("" + ((StaffNode) getItem(i)).name);
        holder.mobileView.setText("" + ((StaffNode) getItem(i)).fullName);
        return view;
    }
}
