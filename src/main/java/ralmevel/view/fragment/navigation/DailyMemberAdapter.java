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
	 * One listener is shared by all rows. It finds the member through the checkbox id, which
	 * getView sets to the row position.
	 */
	private CompoundButton.OnCheckedChangeListener checkedListener = new MemberCheckedChangeListener(this);

	DailyMemberAdapter(DailyMemberDialogBuilder builder) {
		super();
		owner = builder;
	}

	public Object getItem(int paramInt) {
		return getMember(paramInt);
	}

	public int getCount() {

		return getMemberCount();
	}

	public int getMemberCount() {
		return this.owner.members == null ? 0 : this.owner.members.size();
	}

	public StaffNode getMember(int paramInt) {
		return paramInt < getMemberCount() ? (StaffNode) this.owner.members.get(paramInt) : null;
	}

	/**
	 * Stores the checked state, then sends a staff edit for the member in the current corp:
	 * role 2 (admin) when checked, 1 (member) when unchecked.
	 */
	public void updateMemberChecked(int paramInt, boolean paramBoolean) {

		StaffNode staff = getMember(paramInt);

		boolean checked = paramBoolean;
		staff.expanded = checked;

		int opera = checked ? 2 : 1;
		new StaffSyncTask().editStaff(null, DeviceInfo.getInstance().commonInput.corpId, staff.nodeId,opera);
	}

	/**
	 * Uses the staff id as text when the name is null.
	 */
	private String getDisplayName(int paramInt) {
		StaffNode staff = getMember(paramInt);
		return staff == null ? "" + staff.nodeId : staff.name == null ? ""+ staff.nodeId : staff.name;
	}

	public long getItemId(int paramInt) {
		return paramInt;
	}

	public View getView(int paramInt, View paramView,ViewGroup paramViewGroup) {
		DailyMemberViewHolder localDailyMemberViewHolder;
		if (paramView == null) {
			localDailyMemberViewHolder = new DailyMemberViewHolder(this);
			paramView = LayoutInflater.from(this.owner.context).inflate(R.layout.daily_member_selector_item, null);
			localDailyMemberViewHolder.headerView = ((UIDImageView) paramView.findViewById(R.id.dept_item_header));
			localDailyMemberViewHolder.titleView = ((TextView) paramView.findViewById(R.id.dept_item_title));
			localDailyMemberViewHolder.subtitleView = ((TextView) paramView.findViewById(R.id.dept_item_subtitle));
			localDailyMemberViewHolder.checkBox = ((CheckBox) paramView.findViewById(R.id.check));
			// The holder is stored on the row's default tag.
			paramView.setTag(localDailyMemberViewHolder);
		} else {
			localDailyMemberViewHolder = (DailyMemberViewHolder) paramView.getTag();
		}


		localDailyMemberViewHolder.headerView.setUid(getMember(paramInt).nodeId);
		localDailyMemberViewHolder.titleView.setText(getDisplayName(paramInt));
		localDailyMemberViewHolder.subtitleView.setText("手机:"+ getMember(paramInt).fullName);
		localDailyMemberViewHolder.checkBox.setId(paramInt);
		// Detached while restoring the state so that recycling a row sends no edit, then
		// reattached two lines down.
		localDailyMemberViewHolder.checkBox.setOnCheckedChangeListener(null);
		localDailyMemberViewHolder.checkBox.setChecked(getMember(paramInt).expanded);

		localDailyMemberViewHolder.checkBox.setOnCheckedChangeListener(this.checkedListener);

		// The listener is already attached here. If this row's box was unchecked, checking it
		// calls updateMemberChecked and sends a staff edit. Because loadMembers' measuring pass
		// binds every row, this can happen before the list is displayed.
		if (this.owner.preselectedUserId >= 0 && getMember(paramInt).nodeId == this.owner.preselectedUserId) {

			getMember(paramInt).expanded = true;
			localDailyMemberViewHolder.checkBox.setChecked(true);
		}
		return paramView;
	}

}
