/*
 * When the dialog appears, loads the builder's members and refreshes the adapter only if loading
 * succeeded, which requires a bound account.
 */
package ralmevel.view.fragment.navigation;

import android.content.DialogInterface;

class DailyMemberShowListener implements DialogInterface.OnShowListener {

	final DailyMemberDialogBuilder owner;

	DailyMemberShowListener(DailyMemberDialogBuilder builder) {
		owner = builder;
	}

	public void onShow(DialogInterface dialog) {
		if (owner.loadMembers())
			owner.adapter.notifyDataSetChanged();
	}
}
