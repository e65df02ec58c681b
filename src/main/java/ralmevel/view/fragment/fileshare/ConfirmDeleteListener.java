/*
 * Handles the answer to a delete-folder confirmation. On Confirm it removes the captured row from
 * the fragment's adapter, then asks the file-share manager to delete the folder by its fileId.
 */
package ralmevel.view.fragment.fileshare;

import ralmevel.controller.mgr.BaseManager;
import ralmevel.model.data.FolderEntry;
import ralmevel.view.dialog.ConfirmCancelCallback;
import ralmevel.view.dialog.DialogConfirmCancel.ConfirmCancelDialogResult;

/**
 * 仅仅提供对象设置和回调接口，用于删除文件夹<br>
 * 这里可以执行删除动作和删除文件夹的回调<br>
 */
class ConfirmDeleteListener implements ConfirmCancelCallback {
	final FolderEntry item;
	final int position;
	final SwipeMenuItemClickListener owner;

	ConfirmDeleteListener(SwipeMenuItemClickListener owner, int pos , FolderEntry item){
		this.owner = owner;
		this.position = pos;
		this.item = item;
	}

	@Override
	public void onResult(
			ConfirmCancelDialogResult result) {
		// Any result other than Confirm does nothing, so the row stays.
		if (result.equals(ConfirmCancelDialogResult.Confirm)) {
			//不用等待服务器回调，现在就删除
			owner.fragment.folderAdapter.removeItem(position);
			BaseManager.getFileShareManager().deleteFolder(item.fileId, owner.fragment);
		}
	}
}
