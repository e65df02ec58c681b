/*
 * Updates FragmentCorpManager from messages handled on this handler's looper. Code 2 reloads the
 * admins for the device's corp through the fragment, shows their names and the member count, then
 * asks CorpManager for fresh corp info, with the fragment as the receiver.
 */
package ralmevel.view.fragment.navigation;

import android.os.Handler;
import android.os.Message;

import ralmevel.controller.mgr.corp.CorpManager;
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
	 * Message 3 opens the transfer dialog, and message 2 reloads the admin names and member count. Any
	 * other code is ignored.
	 */
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		default:
			break;
		case 3:
			manager.showTransferDialog();
			return;
		case 2:
			manager.transferMembers = FragmentCorpManager.access$1600(manager, DeviceInfo.getInstance().commonInput.corpId);
			// The leading space and the space after each name are trimmed off. For example, names
			// A and B give "A B", and an empty list gives an empty string.
			StringBuilder stringBuilder = new StringBuilder(" ");
			Iterator iterator = manager.transferMembers.iterator();
			while (iterator.hasNext())
				stringBuilder.append(((StaffNode) iterator.next()).name)
						.append(" ");
			manager.adminView.setText(stringBuilder.toString().trim());
			// The count comes from corpMembers, not from the admins just loaded.
			manager.staffCount.setText(manager.corpMembers.size() + "人");
			CorpManager.getInstance().requestCorpInfo(UserSession.getInstance().corpId, manager);

		}
		return;
	}
}
