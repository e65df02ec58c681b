package ralmevel.view.fragment.account;

import android.view.View;

import ralmevel.view.view.SafeClickListener;

/**
 * the invite wizard's buttons: share the corp code, or open the face-to-face room
 */
class InvitePeopleClickListener extends SafeClickListener {
	final FragmentInvitePeopleWizard wizard;

	InvitePeopleClickListener(FragmentInvitePeopleWizard wizard) {
		this.wizard = wizard;
	}

	@Override
	public void onSafeClick(View v) {
		wizard.open(v);
	}
}
