/*
 * One listener serves both approval buttons: a click on the receive button approves the selection,
 * and any other view refuses it.
 */
package ralmevel.view.fragment.approve;

import android.view.View;

import ralmevel.view.view.SafeClickListener;

/**
 * 审批按钮监听器
 * 
 * */
class ApproveButtonClickListener extends SafeClickListener {

	final FragmentAppApproveList owner;

	ApproveButtonClickListener(FragmentAppApproveList fragment) {
		owner = fragment;
	}

	@Override
	public void onSafeClick(View v) {
		owner.approveSelected(v == owner.receiveButton);
	}

}
