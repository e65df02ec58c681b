/*
 * Feeds the approval list: each row shows a corporation name, a checkbox tied to the owning
 * fragment's set of selected positions, and a detail button.
 */
package ralmevel.view.fragment.approve;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.tencent.ralmevel.R;
import com.tencent.esecureshark.MESecure.CGAL_ApproveInfo;

import java.util.HashSet;
import java.util.List;

/**
 * 企业信息适配器
 * */
class EnterpriseListAdapter extends BaseAdapter {

	final FragmentAppApproveList owner;

	EnterpriseListAdapter(FragmentAppApproveList fragment) {
		owner = fragment;
	}

	List items;

	public List getItems() {
		return items;
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The corporation id serves as the row id, and the fragment reads it to build approval
		// requests.
		return ((CGAL_ApproveInfo) items.get(position)).corp_id;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		convertView = LayoutInflater.from(owner.getActivity()).inflate(
				R.layout.item_app_approve_enterpriselist, null);
		CGAL_ApproveInfo enterpriseInfo = (CGAL_ApproveInfo) this
				.getItem(position);
		TextView nameView = (TextView) convertView
				.findViewById(R.id.app_approve_enterpriselist_item_textview);
		// Concatenating with "" turns a null name into the text "null".
		nameView.setText("" + enterpriseInfo.corp_name);
		CheckBox checkView = (CheckBox) convertView
				.findViewById(R.id.app_approve_enterpriselist_item_checkbox);
		// The checkbox is set before its listener is attached, so restoring the state does not
		// alter the selection.
		checkView.setChecked(owner.selectedIndexes.contains(position));
		checkView.setOnCheckedChangeListener(new EnterpriseCheckListener(this,
				position));
		Button detailView = (Button) convertView
				.findViewById(R.id.app_approve_enterpriselist_item_button);
		detailView.setOnClickListener(new EnterpriseDetailClickListener(this,
				position));

		return convertView;
	}

	public void setItems(List items) {
		this.items = items;
		// Old positions would point at other rows of the new list, so the selection starts empty.
		owner.selectedIndexes = new HashSet();
		notifyDataSetChanged();
	}

}
