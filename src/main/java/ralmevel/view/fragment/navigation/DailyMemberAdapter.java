/*
 * Binds the builder's members list to checkbox rows and turns each user toggle into a staff edit
 * through StaffSyncTask. A member's expanded flag is its checked state: getView restores the flag
 * into the checkbox, MemberCheckedChangeListener writes it back, and the builder's collectSelected
 * later reads it. One shared listener serves all rows and finds the member by the checkbox id,
 * which getView sets to the row position.
 */
package ralmevel.view.fragment.navigation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.tencent.ralmevel.R;

import ralmevel.model.data.StaffNode;
import ralmevel.model.session.DeviceInfo;
import ralmevel.view.fragment.contact.StaffSyncTask;
import ralmevel.view.view.UIDImageView;

class DailyMemberAdapter extends BaseAdapter {
	final DailyMemberDialogBuilder owner;
	/**
	 * One instance serves every row. It maps a toggle to a member through the checkbox's id.
	 */
	private CompoundButton.OnCheckedChangeListener checkedListener = new MemberCheckedChangeListener(this);

	DailyMemberAdapter(DailyMemberDialogBuilder builder) {
		super();
		owner = builder;
	}

	public Object getItem(int position) {
		return getMember(position);
	}

	public int getCount() {

		return getMemberCount();
	}

	public int getMemberCount() {
		return this.owner.members == null ? 0 : this.owner.members.size();
	}

	public StaffNode getMember(int position) {
		// Positions at or past the list size give null.
		return position < getMemberCount() ? (StaffNode) this.owner.members.get(position) : null;
	}

	/**
	 * Stores the checked state, then sends a staff edit for the member in the current corp:
	 * role 2 (admin) when checked, 1 (member) when unchecked.
	 */
	public void updateMemberChecked(int position, boolean isChecked) {

		StaffNode staff = getMember(position);

		boolean checked = isChecked;
		staff.expanded = checked;

		int opera = checked ? 2 : 1;
		// The first argument is null, and the corp id comes from the device's common input rather
		// than from the builder's preferences.
		new StaffSyncTask().editStaff(null, DeviceInfo.getInstance().commonInput.corpId, staff.nodeId,opera);
	}

	private String getDisplayName(int position) {
		StaffNode staff = getMember(position);
		// Uses the node id as text when the member has no name.
		return staff == null ? "" + staff.nodeId : staff.name == null ? ""+ staff.nodeId : staff.name;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView,ViewGroup parent) {
		DailyMemberViewHolder holder;
		if (convertView == null) {
			holder = new DailyMemberViewHolder(this);
			convertView = LayoutInflater.from(this.owner.context).inflate(R.layout.daily_member_selector_item, null);
			holder.headerView = ((UIDImageView) convertView.findViewById(R.id.dept_item_header));
			holder.titleView = ((TextView) convertView.findViewById(R.id.dept_item_title));
			holder.subtitleView = ((TextView) convertView.findViewById(R.id.dept_item_subtitle));
			holder.checkBox = ((CheckBox) convertView.findViewById(R.id.check));
			// The holder is stored as the default tag, unlike CorpOwnerAdapter, which uses keyed
			// tags.
			convertView.setTag(holder);
		} else {
			holder = (DailyMemberViewHolder) convertView.getTag();
		}


		holder.headerView.setUid(getMember(position).nodeId);
		holder.titleView.setText(getDisplayName(position));
		holder.subtitleView.setText("手机:"+ getMember(position).fullName);
		// The shared listener finds the member by this id, so it must be set on every bind,
		// recycled views included.
		holder.checkBox.setId(position);
		// Detached while restoring the state, the preselected row's included, so that binding a
		// row sends no edit; reattached after it.
		holder.checkBox.setOnCheckedChangeListener(null);
		holder.checkBox.setChecked(getMember(position).expanded);

		// Preselection applies only when preselectedUserId is zero or more. It also sets expanded,
		// so the row stays checked on later binds and is picked up by collectSelected. Because
		// loadMembers calls getView to measure every row, the flag is already set before the list
		// appears.
		if (this.owner.preselectedUserId >= 0 && getMember(position).nodeId == this.owner.preselectedUserId) {

			getMember(position).expanded = true;
			holder.checkBox.setChecked(true);
		}
		holder.checkBox.setOnCheckedChangeListener(this.checkedListener);
		return convertView;
	}

}
