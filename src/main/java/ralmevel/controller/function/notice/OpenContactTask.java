/*
 * Opens the contacts table from the home screen. It first marks the contact context as home and as
 * a first launch, then picks FragmentAppContactTableContact when the session mode is 1 and the
 * Admin variant for any other mode. The table opens with a forward animation and null as the first
 * argument.
 */
package ralmevel.controller.function.notice;

import ralmevel.model.data.ContactDataContext;
import ralmevel.model.session.UserSession;
import ralmevel.model.util.IdListUtil;
import ralmevel.view.fragment.contact.FragmentAppAdminContactTableContact;
import ralmevel.view.fragment.contact.FragmentAppContactTableContact;
import ralmevel.view.page.AnimType;
import ralmevel.view.page.PageAnim;

final class OpenContactTask implements Runnable {
	@Override
	public void run() {
		ContactDataContext.currentFragment = ContactDataContext.WHICHFRAGMENT.WF_HOME;
		Class tableClass = UserSession.getInstance().mode == 1 ? FragmentAppContactTableContact.class
				: FragmentAppAdminContactTableContact.class;
		ContactDataContext.isFirstLaunch = true;
		IdListUtil.openFragment(null, tableClass, 1, new PageAnim(AnimType.Forward));
	}
}
