/*
 * When clicked, asks CorpManager to destroy the dialog's company by corpId, with the dialog
 * receiving the success or failure callback.
 */
package ralmevel.view.fragment.navigation.dialog;

import android.view.View;

import ralmevel.controller.mgr.corp.CorpManager;

class DestroyClickListener implements View.OnClickListener{
	final CorpDestroyDialog dialog;
	
	 DestroyClickListener(CorpDestroyDialog dialog) {
		this.dialog = dialog;
	}
	@Override
	public void onClick(View view) {
		CorpManager.getInstance().destroyCorp(dialog.corpInfo.corpId, dialog);
	}

}
