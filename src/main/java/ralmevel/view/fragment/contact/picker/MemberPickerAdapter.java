/*
 * Binds the picker's shared memberKeys list to a list of checkable rows. Each row shows the staff
 * member's name and avatar, looked up in the local contact database by the key's ownerId, and a
 * checkbox that mirrors the key's isTop flag. The adapter keeps no list of its own, so changes the
 * picker makes to memberKeys appear once the list is refreshed. Checkbox changes go to a
 * MemberCheckedChangeListener that is given this adapter.
 */
package ralmevel.view.fragment.contact.picker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.tencent.ralmevel.R;

import ralmevel.model.data.OwnerSortKey;
import ralmevel.model.data.StaffNode;
import ralmevel.model.database.ContactLocalDb;
import ralmevel.model.session.AppInfo;
import ralmevel.model.session.UserSession;
import ralmevel.model.util.ListUtil;
import ralmevel.model.util.Logger;
import ralmevel.view.view.TextViewUtil;
import ralmevel.view.view.UIDImageView;

class MemberPickerAdapter extends BaseAdapter
{
    final ContactScopePicker picker;
    private LayoutInflater inflater;

    @Override
    public Object getItem(int position)
    {
        return getMember(position);
    }

    public MemberPickerAdapter(ContactScopePicker picker)
    {
        this.picker = picker;
        inflater = AppInfo.mainActivity.getLayoutInflater();

    }

    @Override
    public int getCount()
    {
        // A null list counts as zero rows.
        return picker.memberKeys == null ? 0 : picker.memberKeys.size();
    }

    public OwnerSortKey getMember(int position)
    {
        // Returns null for a null or empty list; otherwise position must lie within memberKeys, or
        // get throws.
        return ListUtil.isEmpty(picker.memberKeys) ? null : (OwnerSortKey) picker.memberKeys.get(position);
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        OwnerSortKey key = getMember(position);
        MemberItemHolder holder;
        // Rows are recycled: the holder and checkbox listener are created only when a new view is
        // inflated, and a reused view gets its holder back from its tag.
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.contact_check_member_item, parent, false);
            holder = new MemberItemHolder(this);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
            holder.checkBox.setOnCheckedChangeListener(new MemberCheckedChangeListener(this));
            holder.avatar = (UIDImageView) convertView.findViewById(R.id.dept_item_header);
            holder.title = (TextView) convertView.findViewById(R.id.dept_item_title);
            holder.subtitle = (TextView) convertView.findViewById(R.id.dept_item_subtitle);            
            holder.subtitle.setVisibility(View.GONE);

            convertView.setTag(holder);
        }
        else
            holder = (MemberItemHolder) convertView.getTag();
        
        // Hidden again on every bind because the holder of a recycled view is reused as it is.
        holder.subtitle.setVisibility(View.GONE);
        Logger.infoWithTag("resetUid", "convertView:" + convertView + ",holder:" + holder + ",pos:" + position
                + ",uid:" + key.ownerId + ",count:" + getCount());
        // Name and avatar are read from the local database on each bind, using the current
        // session's corpId; a member not found there gets an empty title.
        StaffNode data = ContactLocalDb.getEmployee(UserSession.getInstance().corpId, key.ownerId);
        if (data != null)
        {
            TextViewUtil.setText(holder.title, data.name);
            holder.avatar.displayLocalImage(data.avatar, data.type, data.status);
        }
        else
            holder.title.setText("");
        // The checkbox id carries the row position, so it changes each time a recycled view is
        // bound to another row.
        holder.checkBox.setId(position);
        // The checked state comes from the key's isTop, so the selection lives in the keys rather
        // than in the views.
        holder.checkBox.setChecked(getMember(position).isTop);

        return convertView;
    }

    @Override
    public long getItemId(int position)
    {
        // The item id is the member's ownerId, not the position.
        return getMember(position).ownerId;
    }
}
