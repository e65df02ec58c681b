package ralmevel.view.fragment.account;

import android.view.View;

import ralmevel.view.view.SafeClickListener;

/**
 * the wizard's buttons: each opens its way of joining
 */
class JoinWizardClickListener extends SafeClickListener {
	final FragmentJoinWizard wizard;

	JoinWizardClickListener(FragmentJoinWizard wizard) {
		this.wizard = wizard;
	}

	@Override
	public void onSafeClick(View v) {
		wizard.open(v);
	}
}
