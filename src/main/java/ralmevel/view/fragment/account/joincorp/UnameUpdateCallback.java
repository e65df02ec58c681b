/*
 * Finishes a list join after a name save. On success it stores the name locally and sends the join
 * request for the row's company; on error it shows the message and goes back.
 */
package ralmevel.view.fragment.account.joincorp;

import android.content.SharedPreferences;

import ralmevel.controller.mgr.account.CorpManager;
import ralmevel.controller.mgr.account.UsernameSaveListener;
import ralmevel.model.session.AppInfo;
import ralmevel.model.sp.AccountSP;

class UnameUpdateCallback implements UsernameSaveListener{

	final UnameInputListener parent;
	
	UnameUpdateCallback(UnameInputListener parent){
		this.parent = parent;
	}
	
	@Override
	public void onSaved(String newUname) {
		
		// Stores the name under string_uname, the same key that CorpJoinButtonListener reads as
		// its fallback.
		SharedPreferences.Editor editor = AccountSP.instance.edit();
		editor.putString("string_uname", newUname);
		editor.commit();

		// Uses the literal 4, as CorpJoinButtonListener does, with the row's cid, and the list
		// fragment receives the result.
		CorpManager.getInstance().request(4, 
				parent.parent.info.cid, parent.parent.adapter.list);

	}

	@Override
	public void onSaveError(String msg) {
		parent.parent.adapter.list.showMessage(msg);
		AppInfo.getMainActivity().back();
	}

}
