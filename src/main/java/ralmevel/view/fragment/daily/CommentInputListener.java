/*
 * Connects the comment input popup to the daily pager. Posting closes any open comment or reminder
 * row and sends the trimmed text for the selected report, and CommentSubmitCallback handles the
 * reply. Dismissing the popup scrolls the pager to the top and caches the unsent text as a draft.
 */
package ralmevel.view.fragment.daily;

import android.text.TextUtils;

import ralmevel.controller.mgr.BaseManager;
import ralmevel.view.view.DailyInputCallback;

class CommentInputListener implements DailyInputCallback
{
	final FragmentDailyPager	pager;

	CommentInputListener(FragmentDailyPager me)
	{
		pager = me;
	}

	public void onInputClick()
	{
	}

	public void onPost(CharSequence cs)
	{
		// Both open positions are reset before the blank check, so even an empty post collapses
		// the open rows.
		pager.adapter.commentOpenPosition = -1;
		pager.adapter.remindOpenPosition = -1;
		// Whitespace-only input such as "   " trims to length 0, so no request is sent.
		if (!TextUtils.isEmpty(cs) && cs.toString().trim().length() > 0)
		{
			BaseManager.getDailyNewManager().commentReport(pager.dailyData.DailyId,
					pager.searchData.SearchTime, pager.selectedReport.memberId, cs.toString().trim(),
					new CommentSubmitCallback(this));
		}
	}

	public void onDismissed(CharSequence cs)
	{
		pager.scrollToTop();
		// The draft is cached only when a report is selected, because the cache key includes that
		// report's memberId.
		if (pager.selectedReport != null)
		{
			BaseManager.getDailyNewManager().saveCommentCache(pager.dailyData.DailyId,
					pager.searchData.SearchTime, pager.selectedReport.memberId, cs.toString());
		}
	}
}
