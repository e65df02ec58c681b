/*
 * Feeds a list view with the companies from one search result. Each row has a name, a join button
 * and a status label, chosen by the row's empStatus. Name clicks go to CorpItemClickListener or
 * JoinedStatusClickListener, and join clicks go to CorpJoinButtonListener. Each listener holds
 * this adapter so it can reach the owning list fragment through the list field. updateEmpStatus
 * changes one row's status in place and redraws the list.
 */
package ralmevel.view.fragment.account.joincorp;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.ralmevel.R;
import com.tencent.esecureshark.MESecure.SCESecureWifiFindCorp;
import com.tencent.esecureshark.MESecure.WFC_CorpInfo;

import java.util.ArrayList;

import ralmevel.model.session.AppInfo;

class CorpListAdapter extends BaseAdapter {
	final FragmentWifiJoinCorpList list;
	/**
	 * Never null after construction, because a null result is replaced by an empty one that
	 * getCount can read.
	 */
	private SCESecureWifiFindCorp findResult;

	public CorpListAdapter(FragmentWifiJoinCorpList parent,
			SCESecureWifiFindCorp result) {
		list = parent;

		if (result == null)
			findResult = new SCESecureWifiFindCorp();
		else
			findResult = result;
	}

	@Override
	public int getCount() {
		// A null corpList and an empty corpList both give a count of zero.
		if (findResult.corpList != null && findResult.corpList.size() > 0) {
			return findResult.corpList.size();
		}
		return 0;
	}

	/**
	 * The caller must pass a position below getCount, and the element is cast to WFC_CorpInfo.
	 */
	public WFC_CorpInfo getCorp(int pos) {

		return (WFC_CorpInfo) findResult.corpList.get(pos);
	}

	@Override
	public Object getItem(int position) {
		return getCorp(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {

		convertView = LayoutInflater.from(AppInfo.getMainActivity()).inflate(R.layout.item_wifi_corp, parent,false);

		final WFC_CorpInfo info = getCorp(pos);

		TextView nameView = (TextView) convertView.findViewById(R.id.corp_name);
		nameView.setText(info.cName);
		// Set before the switch so that statuses 0 and 1 can replace it with the joined listener.
		nameView.setOnClickListener(new CorpItemClickListener(this, info));

		Button joinButton = (Button) convertView.findViewById(R.id.join_button);
		final TextView joinStatusView = (TextView) convertView.findViewById(R.id.join_status);

		// 0 and 1 show a joined label and switch the name click to JoinedStatusClickListener; 2 to 4
		// show the join button; 5 and 6 show a status label; other values keep the layout defaults
		switch (info.empStatus) {
		case 0:
		case 1:
			joinButton.setVisibility(View.GONE);
			joinStatusView.setVisibility(View.VISIBLE);
			joinStatusView.setText("已加入");
			nameView.setOnClickListener(new JoinedStatusClickListener(this));
			break;
		case 2:
		case 3:
		case 4:
			joinButton.setVisibility(View.VISIBLE);
			joinStatusView.setVisibility(View.GONE);
			break;
		case 5:
			joinButton.setVisibility(View.GONE);
			joinStatusView.setVisibility(View.VISIBLE);
			joinStatusView.setText("待审核");
			break;
		case 6:
			joinButton.setVisibility(View.GONE);
			joinStatusView.setVisibility(View.VISIBLE);
			joinStatusView.setText("拒绝加入");
			break;
		default:
			break;
		}
		// Attached for every status, including those where the button is hidden.
		joinButton.setOnClickListener(new CorpJoinButtonListener(this, info));

		return convertView;
	}

	/**
	 * Sets the status on the first row whose cid matches. When no row matches, nothing changes,
	 * but the list is still redrawn. Example: updateEmpStatus(12, 5) makes the row with cid 12
	 * show the 待审核 label instead of the join button.
	 */
	public void updateEmpStatus(int cid, int status) {

		for (WFC_CorpInfo info : (ArrayList<WFC_CorpInfo>) findResult.corpList) {

			if (info.cid == cid) {
				info.empStatus = status;
				break;
			}
		}

		// Makes the list call getView again, so the new empStatus picks the button and label.
		this.notifyDataSetChanged();
	}
}
