/*
 * Adapter for the owner selection dialog. It reads the builder's members list on every call, so it
 * always reflects what loadMembers last stored. Each row shows the member's avatar by node id, a
 * display name and fullName, and carries the node id as a tag. A click on the row opens a transfer
 * confirmation through OwnerTransferClickListener.
 */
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

class CorpOwnerAdapter extends BaseAdapter {
	final AdminSelectorDialogBuilder owner;


	CorpOwnerAdapter(AdminSelectorDialogBuilder adminSelectorDialogBuilder) {
		super();
		owner = adminSelectorDialogBuilder;
	}

	public Object getItem(int position) {
		return getMember(position);
	}

	public int getCount() {

		return getMemberCount();
	}

	public int getMemberCount() {
		// A null list counts as empty, so no rows show before the members are loaded.
		return this.owner.members == null ? 0 : this.owner.members.size();
	}

	public StaffNode getMember(int position) {
		// Positions at or past the end give null instead of throwing. Negative positions are not
		// checked.
		return position < getMemberCount() ? (StaffNode) this.owner.members
				.get(position) : null;
	}

	/**
	 * Uses the node id as text when the member has no name.
	 */
	final String getDisplayName(int position) {
		StaffNode member = getMember(position);
		return member == null ? "" + member.nodeId
				: member.name == null ? "" + member.nodeId
						: member.name;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		CorpOwnerViewHolder holder;
		if (convertView == null) {
			holder = new CorpOwnerViewHolder(this);
			convertView = LayoutInflater.from(this.owner.context).inflate(
					R.layout.corpmanager_change_corp_owner_selector_item, null);
			holder.headerView = ((UIDImageView) convertView
					.findViewById(R.id.dept_item_header));
			holder.titleView = ((TextView) convertView
					.findViewById(R.id.dept_item_title));
			holder.subtitleView = ((TextView) convertView
					.findViewById(R.id.dept_item_subtitle));
			holder.checkBox = ((CheckBox) convertView
					.findViewById(R.id.check));
			// The holder is stored under a keyed tag, which leaves tag_second free to carry the
			// node id.
			convertView.setTag(R.id.tag_first, holder);
		} else {
			holder = (CorpOwnerViewHolder) convertView
					.getTag(R.id.tag_first);

		}

		holder.headerView.setUid(getMember(position).nodeId);

		holder.titleView.setText(getDisplayName(position));
		holder.subtitleView.setText("手机:"
				+ getMember(position).fullName);
		holder.checkBox.setId(position);
		// OwnerTransferDialogCallback reads this tag to learn which member the corp is transferred
		// to.
		convertView.setTag(R.id.tag_second, Integer.valueOf(getMember(position).nodeId));
		holder.checkBox.setOnCheckedChangeListener(null);
		// The checkbox only mirrors the member's expanded flag. No change listener is set on it
		// here.
		holder.checkBox.setChecked(getMember(position).expanded);

		// A new listener is attached on every bind, so a recycled row always refers to its current
		// position.
		convertView.setOnClickListener(new OwnerTransferClickListener(this,position));
		return convertView;
	}

}
