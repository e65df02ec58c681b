/*
 * Finishes the face-to-face join after a name save. On success it stores the name locally and
 * sends the join request; on error it shows the message and goes back.
 */
package ralmevel.view.fragment.account.joincorp;

import android.content.SharedPreferences;

import ralmevel.controller.mgr.account.CorpManager;
import ralmevel.controller.mgr.account.UsernameSaveListener;
import ralmevel.model.session.AppInfo;
import ralmevel.model.sp.AccountSP;

class Face2FaceUnameUpdateCallback implements UsernameSaveListener{

	final Face2FaceUnameInputListener owner;
	
	Face2FaceUnameUpdateCallback(Face2FaceUnameInputListener owner){
		this.owner = owner;
	}
	
	@Override
	public void onSaved(String newUname) {
		
		// Stores the name under string_uname, the key that CorpJoinButtonListener reads as its
		// fallback.
		SharedPreferences.Editor editor = AccountSP.instance.edit();
		editor.putString("string_uname", newUname);
		editor.commit();

		// Reaches the fragment through the owner chain, so selectedCorp must still be set when the
		// save returns.
		CorpManager.getInstance().request(8,
				owner.owner.fragment.selectedCorp.cid, owner.owner.fragment);

	}

	@Override
	public void onSaveError(String msg) {
		owner.owner.fragment.showMessage(msg);
		AppInfo.getMainActivity().back();
	}

}
