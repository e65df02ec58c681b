package ralmevel.view.fragment.navigation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.tencent.ralmevel.R;

import ralmevel.model.data.StaffNode;
import ralmevel.view.view.UIDImageView;

/**
 * Lists the builder's members. The count is 0 while members is null.
 */
class CorpOwnerAdapter extends BaseAdapter {
	final AdminSelectorDialogBuilder owner;


	CorpOwnerAdapter(AdminSelectorDialogBuilder adminSelectorDialogBuilder) {
		super();
		owner = adminSelectorDialogBuilder;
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

	/**
	 * Returns null for positions at or past the count. Negative positions are not checked.
	 */
	public StaffNode getMember(int paramInt) {
		return paramInt < getMemberCount() ? (StaffNode) this.owner.members
				.get(paramInt) : null;
	}

	/**
	 * Uses the staff id as text when the member's name is null.
	 */
	final String getDisplayName(int paramInt) {
		StaffNode localStaffNode = getMember(paramInt);
		return localStaffNode == null ? "" + localStaffNode.nodeId
				: localStaffNode.name == null ? "" + localStaffNode.nodeId
						: localStaffNode.name;
	}

	public long getItemId(int paramInt) {
		return paramInt;
	}

	public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {

		CorpOwnerViewHolder localCorpOwnerViewHolder;
		if (paramView == null) {
			localCorpOwnerViewHolder = new CorpOwnerViewHolder(this);
			paramView = LayoutInflater.from(this.owner.context).inflate(
					R.layout.corpmanager_change_corp_owner_selector_item, null);
			localCorpOwnerViewHolder.headerView = ((UIDImageView) paramView
					.findViewById(R.id.dept_item_header));
			localCorpOwnerViewHolder.titleView = ((TextView) paramView
					.findViewById(R.id.dept_item_title));
			localCorpOwnerViewHolder.subtitleView = ((TextView) paramView
					.findViewById(R.id.dept_item_subtitle));
			localCorpOwnerViewHolder.checkBox = ((CheckBox) paramView
					.findViewById(R.id.check));
			// The holder lives under tag_first because tag_second carries the staff id.
			paramView.setTag(R.id.tag_first, localCorpOwnerViewHolder);
		} else {
			localCorpOwnerViewHolder = (CorpOwnerViewHolder) paramView
					.getTag(R.id.tag_first);

		}

		localCorpOwnerViewHolder.headerView.setUid(getMember(paramInt).nodeId);

		localCorpOwnerViewHolder.titleView.setText(getDisplayName(paramInt));
		localCorpOwnerViewHolder.subtitleView.setText("手机:"
				+ getMember(paramInt).fullName);
		localCorpOwnerViewHolder.checkBox.setId(paramInt);
		// OwnerTransferDialogCallback reads this back to pick the new owner once the transfer is
		// confirmed.
		paramView.setTag(R.id.tag_second, Integer.valueOf(getMember(paramInt).nodeId));
		// Cleared before setChecked so that binding a recycled row fires no leftover listener.
		localCorpOwnerViewHolder.checkBox.setOnCheckedChangeListener(null);
		localCorpOwnerViewHolder.checkBox.setChecked(getMember(paramInt).expanded);

		// A new listener is made on every bind, so a recycled row always carries its current
		// position.
		paramView.setOnClickListener(new OwnerTransferClickListener(this,paramInt));
		return paramView;
	}

}
