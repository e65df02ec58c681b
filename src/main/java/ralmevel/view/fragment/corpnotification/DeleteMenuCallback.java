/*
 * Handles a pick in the long-press menu. Because that menu holds only the delete entry, any pick
 * opens a confirm dialog, and the dialog's answer goes to DeleteConfirmCallback, which leads back
 * to the notice.
 */
package ralmevel.view.fragment.corpnotification;

import ralmevel.view.fragment.ObjectSelectListener;

class DeleteMenuCallback implements ObjectSelectListener
{
	DeleteMenuCallback(NoticeLongClickListener longClickListener)
	{
		this.longClickListener = longClickListener;
	}

	final NoticeLongClickListener longClickListener;

	@Override
	public void onObjectSelected(int menuId, Object data)
	{

		longClickListener.adapter.fragment
		// @formatter:off
				.showConfirmDialog("确认删除", "确认删除此公告吗？", "确定", "取消", new DeleteConfirmCallback(this));
		// @formatter:on
	}

	@Override
	public void onAction()
	{
		// do nothing
	}
}
