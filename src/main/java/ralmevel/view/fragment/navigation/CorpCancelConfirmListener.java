package ralmevel.view.fragment.navigation;

import ralmevel.controller.mgr.corp.CorpManager;
import ralmevel.model.session.UserSession;
import ralmevel.view.dialog.ConfirmCancelCallback;
import ralmevel.view.dialog.DialogConfirmCancel.ConfirmCancelDialogResult;

class CorpCancelConfirmListener implements ConfirmCancelCallback {
	CorpCancelConfirmListener(FragmentCorpManager manager) { this.manager = manager; }
	
	final FragmentCorpManager manager;
	
	/**
	 * Only Confirm acts, and it asks CorpManager to quit the session's current corp. Any other
	 * result is ignored.
	 */
	@Override
	public void onResult(ConfirmCancelDialogResult result) {
		if (result.equals(ConfirmCancelDialogResult.Confirm)) {
			CorpManager.getInstance().quitCorp(UserSession.getInstance().corpId, manager);
		}
	}
}
