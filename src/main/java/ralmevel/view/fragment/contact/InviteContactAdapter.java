/*
 * Adapts the owning InviteAllDialog's contacts list to its ListView, showing each StaffNode's name
 * and a checked or unchecked box drawable taken from its selected flag. Nothing is cached: the
 * count and the items are read from owner.contacts on every call. A null list therefore shows as
 * empty, and changes appear after notifyDataSetChanged.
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

class InviteContactAdapter extends BaseAdapter {
    final InviteAllDialog owner;

    InviteContactAdapter(InviteAllDialog owner) {
        super();
        this.owner = owner;
    }

    @Override
    public int getCount() {
        return getContactCount();
    }

    public int getContactCount() {
        return owner.contacts == null ? 0 : owner.contacts.size();
    }

    @Override
    public Object getItem(int position) {
        // A position at or past the count returns null rather than throwing.
        return position < getContactCount() ? owner.contacts.get(position)
                : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        View v = convertView;
        ContactViewHolder viewHolder = null;
        if (v == null) {
            // A holder is built only when the item's class is exactly StaffNode, since equals on
            // Class does not match subclasses.
            if (getItem(position).getClass().equals(StaffNode.class)) {
                viewHolder = new ContactViewHolder(this);
                LayoutInflater inflater = LayoutInflater.from(owner.context);
                v = inflater.inflate(R.layout.dialog_invite_all_item, null);
                viewHolder.headerView = (ImageView) v
                        .findViewById(R.id.dept_item_header);
                viewHolder.titleView = (TextView) v
                        .findViewById(R.id.dept_item_title);
                viewHolder.checkView = (ImageView) v
                        .findViewById(R.id.orlist_check);
                v.setTag(viewHolder);
            }
        } else {
            // A recycled row carries its holder in its tag, so only the title text and the check
            // drawable are reset below.
            viewHolder = (ContactViewHolder) v.getTag();
        }
        viewHolder.titleView.setText(""
                + ((StaffNode) getItem(position)).name);
        if(((StaffNode) getItem(position)).selected){
            viewHolder.checkView.setBackgroundResource(R.drawable.checkbox_pressed);
        }
        else
        {
            viewHolder.checkView.setBackgroundResource(R.drawable.checkfalse);
        }
        return v;
    }
}
