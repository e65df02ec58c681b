/*
 * Reacts to any menu selection, ignoring the index and data, by asking the owning fragment for a
 * confirm dialog; a DeleteConfirmListener built on this listener then performs the deletion only
 * on Confirm.
 */
package ralmevel.view.fragment.corpnotification;

import ralmevel.view.fragment.ObjectSelectListener;

class DeleteMenuListener implements ObjectSelectListener
{
	final NoticeLongClickListener parentListener;

	DeleteMenuListener(NoticeLongClickListener parent)
	{
		this.parentListener = parent;
	}

	@Override
	public void onObjectSelected(int btnIndex, Object data)
	{
		this.parentListener.adapter.fragment.showConfirmDialog("确认删除", "确认删除此公告吗？", "确定", "取消", new DeleteConfirmListener(this));
	}

	@Override
	public void onAction()
	{
		
	}
}
