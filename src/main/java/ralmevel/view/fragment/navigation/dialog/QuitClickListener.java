/*
 * When clicked, asks CorpManager to remove the user from the dialog's company by corpId, with the
 * dialog receiving the result callbacks.
 */
package ralmevel.view.fragment.navigation.dialog;

import android.view.View;

import ralmevel.controller.mgr.corp.CorpManager;

class QuitClickListener implements View.OnClickListener{
	final CorpDestroyDialog dialog;
	
	 QuitClickListener(CorpDestroyDialog dialog) {
		this.dialog = dialog;
	}
	@Override
	public void onClick(View view) {
		CorpManager.getInstance().quitCorp(dialog.corpInfo.corpId, dialog);
	}

}
