/*
 * Shows a ContactScopePicker's selectables as checkable rows, each with the employee's name and
 * avatar from ContactLocalDb. The row count, row identity and checked state all come from the
 * picker's list, which is read on every call.
 */
package ralmevel.view.fragment.contact.picker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.tencent.ralmevel.R;

import ralmevel.model.session.UserSession;
import ralmevel.model.session.AppInfo;
import ralmevel.model.data.SelectableMember;
import ralmevel.model.data.StaffNode;
import ralmevel.model.database.ContactLocalDb;
import ralmevel.model.util.ListUtil;
import ralmevel.model.util.Logger;
import ralmevel.view.view.TextViewUtil;
import ralmevel.view.view.UIDImageView;

class ScopeAdapter extends BaseAdapter {
	
	final ContactScopePicker picker;
	/**
	 * Taken from AppInfo.mainActivity when the adapter is constructed.
	 */
	private LayoutInflater inflater = AppInfo.mainActivity.getLayoutInflater();
	
	@Override
	public Object getItem(int position) {
		return getScopeEntry(position);
	}

	public ScopeAdapter(ContactScopePicker contactScopePicker) {
		this.picker = contactScopePicker;
	}

	@Override
	public int getCount() {
		return picker.selectables == null ? 0 : picker.selectables.size();
	}

	public SelectableMember getScopeEntry(int pos) {
		// A null or empty list yields null instead of being indexed.
		if(ListUtil.isEmpty(picker.selectables)){
			return null;
		}
		return picker.selectables.get(pos);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SelectableMember entry = getScopeEntry(position);
		ScopeItemHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.contact_check_member_item, parent, false);
			holder = new ScopeItemHolder(this);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
			// One listener is attached to each inflated row and stays with it when the row is
			// recycled.
			holder.checkBox.setOnCheckedChangeListener(new ScopeCheckListener(this));

			holder.header = (UIDImageView) convertView.findViewById(R.id.dept_item_header);
			holder.title = (TextView) convertView.findViewById(R.id.dept_item_title);
			holder.subtitle = (TextView) convertView.findViewById(R.id.dept_item_subtitle);
			holder.subtitle.setVisibility(View.GONE);
			convertView.setTag(holder);
		} else {
			holder = (ScopeItemHolder) convertView.getTag();
		}
		// Hidden again on every bind, not only when the row is inflated.
		holder.subtitle.setVisibility(View.GONE);
		Logger.debugWithTag("resetUid", "convertView:" + convertView + ",holder:" + holder
				+ ",pos:" + position + ",uid:" + entry.nodeId + ",count:" + getCount());
		StaffNode staff = ContactLocalDb.getEmployee(UserSession.getInstance().corpId, entry.nodeId);
		String name = staff.name;
		TextViewUtil.setText(holder.title, name);
		holder.header.displayLocalImage(staff.avatar,staff.type,staff.childCount);
		// The box's view id is set to the row position before setChecked, because setChecked calls
		// the change listener when the state flips. That call should then see this row's position,
		// not the one the recycled row last held.
		holder.checkBox.setId(position);
		holder.checkBox.setChecked(getScopeEntry(position).selected);
		return convertView;
	}

	@Override
	public long getItemId(int position) {
		// Row ids are employee node ids, not positions.
		return getScopeEntry(position).nodeId;
	}
	
}
