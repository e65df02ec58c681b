package ralmevel.view.fragment.account.joincorp;

import android.content.SharedPreferences;

import ralmevel.controller.mgr.account.CorpManager;
import ralmevel.controller.mgr.account.UnameCallback;
import ralmevel.model.session.AppInfo;
import ralmevel.model.sp.AccountSP;

/**
 * after the name update succeeds, the name is saved and the join request for the row's corp
 * resumes
 */
class UnameUpdateCallback implements UnameCallback{

	final UnameInputListener parent;
	
	UnameUpdateCallback(UnameInputListener parent){
		this.parent = parent;
	}
	
	@Override
	public void onSuccess(String newUname) {
		
		SharedPreferences.Editor editor = AccountSP.prefs.edit();
		editor.putString("string_uname", newUname);
		// commit writes synchronously, so the name is stored before the request is sent
		editor.commit();

		CorpManager.getInstance().request(4, 
				parent.parent.info.cid, parent.parent.adapter.list);

	}

	@Override
	public void onError(String msg) {
		// on error the message is shown and the page goes back
		parent.parent.adapter.list.showMessage(msg);
		AppInfo.getMainActivity().back();
	}

}
