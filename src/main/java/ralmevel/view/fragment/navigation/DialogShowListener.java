/*
 * Loads the owner selection builder's members when its dialog appears, then refreshes the adapter.
 * loadMembers always returns true, so the refresh always runs.
 */
package ralmevel.view.fragment.navigation;

import android.content.DialogInterface;

class DialogShowListener implements DialogInterface.OnShowListener {

	final AdminSelectorDialogBuilder owner;

	DialogShowListener(AdminSelectorDialogBuilder adminSelectorDialogBuilder) {
		owner = adminSelectorDialogBuilder;
	}

	@Override
	public void onShow(DialogInterface dialog) {
		if (owner.loadMembers())
			owner.adapter.notifyDataSetChanged();
	}
}
