/*
 * Dialog button listener whose click does nothing beyond what the dialog itself does when the
 * button is pressed.
 */
package ralmevel.view.fragment.navigation;

import android.content.DialogInterface;

class CorpManagerNoopClickListener implements DialogInterface.OnClickListener {
	CorpManagerNoopClickListener(FragmentCorpManager manager) {
		this.manager = manager;
	}
	
	final FragmentCorpManager manager;
	
	@Override public void onClick(DialogInterface dialog, int which) {
	}
}
