/*
 * Cancel button listener for the owner transfer dialog; its click does nothing.
 */
package ralmevel.view.fragment.navigation;

import android.content.DialogInterface;

class OwnerCancelDialogListener implements DialogInterface.OnClickListener {
	OwnerCancelDialogListener(CorpOwnerDialogClickListener parent) {
		this.parent = parent;
	}
	
	final CorpOwnerDialogClickListener parent;
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
