package ralmevel.view.fragment.corpnotification;

import ralmevel.view.dialog.ConfirmCancelCallback;
import ralmevel.view.dialog.DialogConfirmCancel.ConfirmCancelDialogResult;

/**
 * Deletes only on Confirm. The notice id is cast to int and passed with the notice's endTime.
 */
class DeleteConfirmListener implements ConfirmCancelCallback
{
	final DeleteMenuListener parentCallback;

	DeleteConfirmListener(DeleteMenuListener parent)
	{
		this.parentCallback = parent;
	}

	@Override
	public void onResult(ConfirmCancelDialogResult result)
	{
		if (result == ConfirmCancelDialogResult.Confirm)
		{
			parentCallback.parentListener.adapter.fragment.deleteNotice((int) parentCallback.parentListener.notice.noticeId,parentCallback.parentListener.notice.endTime);
		}
	}

}
