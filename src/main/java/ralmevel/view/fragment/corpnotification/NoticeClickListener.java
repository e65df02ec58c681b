/*
 * Opens the detail page for the notice bound to a row when that row is tapped, through
 * SafeClickListener's onSafeClick.
 */
package ralmevel.view.fragment.corpnotification;

import android.view.View;

import ralmevel.model.data.CorpNotice;
import ralmevel.view.view.SafeClickListener;

class NoticeClickListener extends SafeClickListener
{
	NoticeClickListener(CorpNoticeAdapter adapter, CorpNotice notice)
	{
		this.adapter = adapter;
		this.notice = notice;
	}

	final CorpNotice notice;
	final CorpNoticeAdapter adapter;

	@Override
	public void onSafeClick(View v)
	{
		adapter.fragment.openNoticeDetail(notice);
	}
}
