package ralmevel.view.fragment.navigation;

import android.os.Handler;
import android.os.Message;

import ralmevel.controller.mgr.account.ControllerManager;
import ralmevel.controller.mgr.account.JoinCorpCallback;
import ralmevel.model.data.StaffNode;
import ralmevel.model.session.DeviceInfo;
import ralmevel.model.session.UserSession;

import java.util.Iterator;

class CorpManagerHandler extends Handler {
	final FragmentCorpManager manager;

	CorpManagerHandler(FragmentCorpManager fragmentCorpManager) {
		manager = fragmentCorpManager;
	}

	/**
	 * Message 3 refreshes the view, and message 2 reloads the admin names and member count. Any
	 * other code is ignored.
	 */
	public void handleMessage(Message paramMessage) {
		super.handleMessage(paramMessage);
		switch (paramMessage.what) {
		default:
			break;
		case 3:
			manager.refreshView();
			return;
		case 2:
			// Admins are loaded by the device's commonInput corp id, while the corp info below is
			// requested with the session's corp id.
			manager.adminList =manager.loadAdmins(DeviceInfo.getInstance().commonInput.corpId);
			StringBuilder stringBuilder = new StringBuilder(" ");
			Iterator localIterator = manager.adminList.iterator();
			while (localIterator.hasNext())
				stringBuilder.append(((StaffNode) localIterator.next()).name)
						.append(" ");
			// Names are space separated. Admins A and B build " A B ", which trims to "A B"; no
			// admins gives "". A null name is appended as "null".
			manager.adminNamesText.setText(stringBuilder.toString().trim());
			manager.memberCountText.setText(manager.memberList.size() + "人");
			// The cast throws ClassCastException unless FragmentCorpManager implements
			// JoinCorpCallback.
			ControllerManager.getInstance().requestCorpInfo(UserSession.getInstance().corpId,(JoinCorpCallback) manager);

		}
		return;
	}
}
