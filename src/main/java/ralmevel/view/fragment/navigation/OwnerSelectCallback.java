/*
 * On any member selection, ignores both arguments and posts message 2 to the corp manager's
 * handler, reached through the parent listener.
 */
package ralmevel.view.fragment.navigation;

import java.util.ArrayList;

class OwnerSelectCallback implements DailyMemberSelectionListener {
	OwnerSelectCallback(CorpOwnerDialogClickListener parent) { this.parent = parent; }
	
	final CorpOwnerDialogClickListener parent;

	@Override
	public void onMembersSelected(boolean createGroup, ArrayList selectedMemberList) {
		parent.manager.handler.sendEmptyMessage(2);
	}
}
