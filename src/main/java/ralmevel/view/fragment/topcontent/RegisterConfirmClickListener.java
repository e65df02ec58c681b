/*
 * Handles clicks for FragmentRegisterConfirm. Only a click on its enterCorpButton acts: it calls
 * openPage with the fragment's corpInfo, FragmentInvitePeopleWizard and 1. Clicks on other views
 * are ignored.
 */
package ralmevel.view.fragment.topcontent;

import android.view.View;

import ralmevel.view.fragment.account.FragmentInvitePeopleWizard;
import ralmevel.view.view.SafeClickListener;

class RegisterConfirmClickListener extends SafeClickListener {
	final FragmentRegisterConfirm registerConfirm;

	RegisterConfirmClickListener(FragmentRegisterConfirm registerConfirm) {
		this.registerConfirm = registerConfirm;
	}
	@Override
	public void onSafeClick(View v) {
		if (registerConfirm.enterCorpButton == v) {
			registerConfirm.openPage(registerConfirm.corpInfo,
					FragmentInvitePeopleWizard.class, 1);
		}
	}
}
