/*
 * Item-click listener that createDialog sets on the daily member list. A click looks up the member
 * at that position; checked state changes only through each row's checkbox.
 */
package ralmevel.view.fragment.navigation;

import android.view.View;
import android.widget.AdapterView;

import ralmevel.view.view.AdapterItemClickListener;

class DailyMemberItemClickListener extends AdapterItemClickListener {
	final DailyMemberDialogBuilder owner;

	DailyMemberItemClickListener(
			DailyMemberDialogBuilder builder) {
		owner = builder;
	}

	@Override
	public void onItemClicked(AdapterView parent, View view,
			int position, long id) {
		

		owner.adapter.getMember(position);
	}
}
