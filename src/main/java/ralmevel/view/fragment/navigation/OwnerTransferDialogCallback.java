/*
 * Handles the answer to the owner transfer prompt. On confirm, it takes the member node id that
 * CorpOwnerAdapter stored under tag_second on the clicked row. It passes that id, with the
 * selector's stored ChangeDialog, to ChangeDialog.requestChange. A cancel does nothing.
 */
package ralmevel.view.fragment.navigation;

import android.view.View;

import com.tencent.ralmevel.R;

import ralmevel.view.dialog.ConfirmCancelCallback;
import ralmevel.view.dialog.DialogConfirmCancel;

class OwnerTransferDialogCallback implements ConfirmCancelCallback{
	
	final OwnerTransferClickListener owner;
	final View view;
	
	OwnerTransferDialogCallback(OwnerTransferClickListener listener,View v){
		owner = listener;
		view = v;
		
	}
	
	@Override
	public void onResult(DialogConfirmCancel.ConfirmCancelDialogResult result) {
		if (DialogConfirmCancel.ConfirmCancelDialogResult.Confirm == result) {
			ChangeDialog.requestChange((Integer) view.getTag(R.id.tag_second),owner.owner.owner.dialog);
		}
		if (DialogConfirmCancel.ConfirmCancelDialogResult.Cancel == result) {
		}
	}

};
