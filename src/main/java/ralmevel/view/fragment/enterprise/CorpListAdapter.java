/*
 * Turns one status's list of approval records, fetched from the owning fragment on every call,
 * into list rows showing name, applicant, mobile and time. setStatus switches which list every
 * method reads, and rows of status 0 show a check box mirroring the fragment's selectedItems entry
 * at the same position.
 */
package ralmevel.view.fragment.enterprise;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.tencent.esecureshark.MESecure.CGAL_ApproveInfo;
import com.tencent.ralmevel.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * The corps of one tab (status is the tab's position): name, applicant, mobile and time. Rows of
 * the awaiting tab carry the check box of their selection.
 */
class CorpListAdapter extends BaseAdapter {
	final FragmentAppEnterpriseManager fragment;
	private int status;

	CorpListAdapter(FragmentAppEnterpriseManager fragment) {
		this.fragment = fragment;
	}

	void setStatus(int status) {
		this.status = status;
	}

	CGAL_ApproveInfo getCorp(int position) {
		return (CGAL_ApproveInfo) fragment.getCorps(status).get(position);
	}

	@Override
	public int getCount() {
		List corps = fragment.getCorps(status);
		// A null list counts as empty, so no rows are built for it.
		return corps == null ? 0 : corps.size();
	}

	@Override
	public Object getItem(int position) {
		return getCorp(position);
	}

	@Override
	public long getItemId(int position) {
		// The record's corp_id serves as the row id.
		return getCorp(position).corp_id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_corp_approve, parent, false);
		}
		CGAL_ApproveInfo corp = getCorp(position);
		((TextView) convertView.findViewById(R.id.corp_approve_item_name)).setText(corp.corp_name);
		// time is read as seconds and multiplied to milliseconds, so 60 becomes 60000 ms; 0 shows
		// as an empty string.
		String time = corp.time == 0L ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(corp.time * 1000L));
		((TextView) convertView.findViewById(R.id.corp_approve_item_info)).setText(
				corp.user_name + " " + corp.user_mobile + " " + time);
		CheckBox check = (CheckBox) convertView.findViewById(R.id.corp_approve_item_check);
		// Status 0 rows show the box only when selectedItems has an entry at this position.
		if (status == 0 && position < fragment.selectedItems.size()) {
			check.setVisibility(View.VISIBLE);
			check.setChecked(((SelectableItem) fragment.selectedItems.get(position)).selected);
		} else {
			// Hiding here is needed because a recycled convertView may still show the box from an
			// earlier row.
			check.setVisibility(View.GONE);
		}
		return convertView;
	}
}
