/*
 * Handles picks from the corp manager's action menu. It matches the selected object's toString
 * against five fixed labels and routes each to register, join, cancel, quit or a handler message;
 * onAction does nothing.
 */
package ralmevel.view.fragment.navigation;

import ralmevel.view.fragment.ObjectSelectListener;
import ralmevel.view.fragment.account.joincorp.FragmentJoinCorpIndex;

class CorpManagerActionListener implements ObjectSelectListener {
	CorpManagerActionListener(FragmentCorpManager manager) { this.manager = manager; }
	
	final FragmentCorpManager manager;
	
	@Override
	public void onAction(){}

	@Override
	public void onObjectSelected(int id, Object object) {
		// Matching is by exact text, so any other label falls through with no action, and the
		// object must be non-null.
		if (object.toString().equals("注册新企业")) {
			manager.openRegister();
			
		} else if (object.toString().equals("加入新企业")) {
			manager.openPage(null, FragmentJoinCorpIndex.class, 1);
			
		} else if (object.toString().equals("注销企业")) {
			manager.showCancelDialog();
			
		} else if (object.toString().equals("退出企业")) {
			manager.showQuitDialog();
			
		} else if (object.toString().equals("转让企业")) {
			// This only posts message 3 to the manager's handler and does not wait for it to be
			// handled.
			manager.handler.sendEmptyMessage(3);
		}
	}
}
