/*
 * Backs the viewer's list with one flat sequence: every entry of viewer.members first, then every
 * entry of viewer.groups. getCount adds both sizes, and getItem maps a position into one list or
 * the other. getView inflates or reuses a row and fills its avatar and title from the local
 * contact database. The adapter keeps no copy of the data, so the viewer must call
 * notifyDataSetChanged after changing either list.
 */
package ralmevel.view.fragment.contact.picker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tencent.ralmevel.R;
import com.tencent.esecureshark.MESecure.DailyMember;

import ralmevel.model.data.GroupRecord;
import ralmevel.model.data.StaffNode;
import ralmevel.model.database.ContactLocalDb;
import ralmevel.model.session.AppInfo;
import ralmevel.model.session.UserSession;
import ralmevel.model.util.ListUtil;
import ralmevel.view.view.TextViewUtil;
import ralmevel.view.view.UIDImageView;

class ContactPickerAdapter extends BaseAdapter {
	final ContactInlistViewer viewer;
    private LayoutInflater inflater = AppInfo.mainActivity.getLayoutInflater();

    public ContactPickerAdapter(ContactInlistViewer showAll) {
        this.viewer = showAll;
    }

    @Override
    public int getCount() {
        // A null list counts as zero; for example, 3 members and 2 groups give 5 rows.
        return (this.viewer.members == null ? 0 : this.viewer.members.size()) + (this.viewer.groups == null ? 0 : this.viewer.groups.size());
    }

    @Override
    public Object getItem(int position) {
        Object node = null;
        if (ListUtil.isEmpty(viewer.members) && ListUtil.isEmpty(viewer.groups)) {
            // 空列表
        }
        else {
            final int primarySize = viewer.members == null ? 0 : viewer.members.size();
            // Positions below primarySize are members, the rest are groups; for example, with 3
            // members, position 4 maps to groups index 1.
            if (position < primarySize) {
                node = viewer.members.get(position);
            }
            else if (position < primarySize + this.viewer.groups.size()) {
                node = this.viewer.groups.get(position - primarySize);
            }
        }
        // Both lists empty, or a position past both lists, yields null.
        return node;
    }

    @Override
    public long getItemId(int position) {
        return (long)position;
    }

    @Override
    public View getView(int position, View view, final ViewGroup parent) {
        ScopeItemHolder holder = null;
        // A new view gets a ScopeItemHolder stored as its tag; a recycled view gets its holder
        // back from the tag, so findViewById runs only once per row view.
        if (view == null) {
            view = this.inflater.inflate(R.layout.orgemp_picker_rst_item, parent, false);
            
            holder = new ScopeItemHolder(this);
            holder.avatar = (UIDImageView)view.findViewById(R.id.dept_item_header);
            holder.title = (TextView)view.findViewById(R.id.dept_item_title);
            view.setTag(holder);
        } else {
            holder = (ScopeItemHolder)view.getTag();
        }
        Object item = getItem(position);

        if (item instanceof DailyMember) {
            DailyMember node = (DailyMember)item;
            // Clears any group background left on a recycled row before a member avatar is shown.
            holder.avatar.setBackgroundResource(0);
        	StaffNode staff = ContactLocalDb.getEmployee(UserSession.getInstance().corpId, node.userId);
        	if(null != staff) {
                TextViewUtil.setText(holder.title, staff.name);
        		holder.avatar.displayLocalImage(staff.avatar, staff.type, staff.status);
        	}
        	else {
        		// When the employee is not found in the local database for the current corpId, the
        		// raw userId is shown as the title, with the default online avatar.
        		holder.title.setText("" + node.userId);
        		holder.avatar.setImageDrawable(AppInfo.mainActivity.getResources().getDrawable(R.drawable.contact_online));
            }
        }
        else if (item instanceof GroupRecord) {
            // Clears any member image left on a recycled row and shows the group background
            // instead.
            holder.avatar.setImageDrawable(null);
            holder.avatar.setBackgroundResource(R.drawable.contact_arch);
            GroupRecord org = (GroupRecord)item;
           if (null != org) {
                // The group name is looked up by id for the current corp, not read from the
                // record.
                String orgName = ContactLocalDb.getOrgName(UserSession.getInstance().corpId, org.id);
                TextViewUtil.setText(holder.title, orgName);
			}
        }
        return view;
    }
}
