/*
 * Adapter over the device-import fragment's validContacts list that shows every contact with a
 * checkbox image driven by its selected flag. Positions map one to one onto the list, unlike
 * CheckedContactAdapter, which shows only selected entries. Rows are recycled through the
 * ContactImportHolder kept in each view's tag.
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

class ImportContactAdapter extends BaseAdapter {
    final FragmentContactImportFromDevice fragment;

    ImportContactAdapter(FragmentContactImportFromDevice fragment) {
        this.fragment = fragment;
    }

    public int getCount() {
        return getStaffCount();
    }

    /**
     * A null list counts as 0 rows.
     */
    public int getStaffCount() {
        return fragment.validContacts == null ? 0 : fragment.validContacts.size();
    }

    /**
     * Positions at or past the size return null instead of reaching List.get.
     */
    public Object getItem(int i) {
        if (i < getStaffCount())
            return fragment.validContacts.get(i);
        else
            return null;
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        ContactImportHolder holder;
        if (view == null) {
            // A new row is inflated only when the item's runtime class is exactly StaffNode.
            if (getItem(i).getClass().equals(StaffNode.class)) {
                holder = new ContactImportHolder(this);
                view = LayoutInflater.from(fragment.context).inflate(R.layout.dialog_contact_import_from_item, null);
                holder.headerView = (ImageView) view
                        .findViewById(R.id.dept_item_header);
                holder.titleView = (TextView) view
                        .findViewById(R.id.dept_item_title);
                holder.mobileView = (TextView) view
                        .findViewById(R.id.dci_mobile);
                holder.checkView = (ImageView) view
                        .findViewById(R.id.orlist_check);
                view.setTag(holder);
            } else {
                holder = null;
            }

        } else {
            holder = (ContactImportHolder) view
                    .getTag();
        }
        // String concatenation shows a null name or fullName as the text null.
        holder.titleView.setText(""
                + ((StaffNode) getItem(i)).name);
        holder.mobileView.setText(""
                + ((StaffNode) getItem(i)).fullName);
        StaffNode contact = (StaffNode) getItem(i);

        // The checkbox image follows selected. checked hides the header and title with INVISIBLE,
        // which keeps their space in the row.
        if (contact.selected)
            holder.checkView
                    .setBackgroundResource(R.drawable.checkbox_pressed);
        else
            holder.checkView.setBackgroundResource(R.drawable.checkfalse);

        // Visibility is set in both directions on every call, because a recycled row may still
        // carry the previous contact's state.
        if (contact.checked) {
            holder.headerView.setVisibility(View.INVISIBLE);
            holder.titleView.setVisibility(View.INVISIBLE);
        } else {
            holder.headerView.setVisibility(View.VISIBLE);
            holder.titleView.setVisibility(View.VISIBLE);
        }
        return view;
    }
}
