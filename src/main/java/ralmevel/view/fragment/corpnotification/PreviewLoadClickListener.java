/*
 * On a click, shows a loading indicator, then after 300 ms posts a NoticeListEmptyCheck for this
 * listener on the preview's shared static handler.
 */
package ralmevel.view.fragment.corpnotification;

import android.view.View;

import ralmevel.view.view.SafeClickListener;

class PreviewLoadClickListener extends SafeClickListener
{
	final FragmentCorpNoticePreview preview;

	PreviewLoadClickListener(FragmentCorpNoticePreview preview)
	{
		super();
		this.preview = preview;
	}

	@Override
	public void onSafeClick(View v)
	{
		preview.showLoading("请稍候...", false);
		FragmentCorpNoticePreview.handler.postDelayed(new NoticeListEmptyCheck(this), 300);
	}
}
