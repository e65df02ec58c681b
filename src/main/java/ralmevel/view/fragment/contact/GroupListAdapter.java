/*
 * Adapter that shows each entry of the group fragment's groupList as one text row holding the name
 * and count. A null list gives an empty adapter.
 */
package ralmevel.view.fragment.contact;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tencent.ralmevel.R;

import ralmevel.model.data.GroupItem;

class GroupListAdapter extends BaseAdapter {
    final FragmentAppContactTableGroup fragment;

    GroupListAdapter(FragmentAppContactTableGroup fragment) {
        this.fragment = fragment;
    }

    public int getCount() {
        return fragment.groupList == null ? 0 :fragment.groupList.size();
    }

    public Object getItem(int i) {
        return fragment.groupList.get(i);
    }

    public long getItemId(int i) {
        return i;
    }

    /**
     * A passed-in view is reused, and its text is set again on every call, so a recycled row never
     * keeps an old group's label. For example, name Sales with count 12 shows "Sales (12)".
     */
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(fragment.context).inflate(R.layout.item_app_contact_grouplist,
                    null);
        }
        ((TextView)view.findViewById(R.id.app_contact_table_group_name_textview)).setText(((GroupItem)getItem(i)).name+" ("+((GroupItem)getItem(i)).count+")");
        return view;
    }
}
