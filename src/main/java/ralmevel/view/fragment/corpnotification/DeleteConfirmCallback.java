/*
 * Last step of deleting a notice: on Confirm it follows the menu callback and long-click listener
 * back to the held notice and asks the fragment to delete it by id and time; any other result does
 * nothing.
 */
package ralmevel.view.fragment.corpnotification;

import ralmevel.view.dialog.ConfirmCancelCallback;
import ralmevel.view.dialog.DialogConfirmCancel;

class DeleteConfirmCallback implements ConfirmCancelCallback
{
	DeleteConfirmCallback(DeleteMenuCallback parent)
	{
		this.parent = parent;
	}

	final DeleteMenuCallback parent;

	@Override
	public void onResult(DialogConfirmCancel.ConfirmCancelDialogResult result)
	{
		if (result == DialogConfirmCancel.ConfirmCancelDialogResult.Confirm)
		{
			NoticeLongClickListener l = parent.longClickListener;
			l.adapter.fragment.deleteNotice((int) l.notice.noticeId, l.notice.noticeTime);
		}
	}
}
