/*
 * Offers a delete menu for a long-pressed notice row, and its callbacks keep this listener as
 * their path back to the notice and adapter.
 */
package ralmevel.view.fragment.corpnotification;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import ralmevel.model.session.UserSession;
import ralmevel.model.data.CorpNotice;

class NoticeLongClickListener implements View.OnLongClickListener
{
	NoticeLongClickListener(CorpNoticeAdapter adapter, CorpNotice notice)
	{
		this.adapter = adapter;
		this.notice = notice;
	}

	final CorpNoticeAdapter adapter;
	final CorpNotice notice;

	@Override
	public boolean onLongClick(View v)
	{
		// Only a manager or the notice's creator gets the menu; for anyone else the press does
		// nothing.
		if (adapter.canManage() || UserSession.getInstance().userId ==notice.createrId)
		{
			List<String> l = new ArrayList<String>();
			l.add("删除");
			adapter.fragment.showItemDialog(l, new DeleteMenuCallback(this));
		}
		// Returning true consumes the long press, so the row's normal click does not also fire.
		return true;
	}
}
