package ralmevel.view.fragment.daily;

import android.text.TextUtils;

import ralmevel.controller.mgr.BaseManager;
import ralmevel.view.view.SearchTextListener;

class SearchListener implements SearchTextListener {
	final FragmentDailyPager pager;

	SearchListener(FragmentDailyPager f) {
		super();
		pager = f;
	}

	@Override
	public void onSearchChanged(CharSequence keyword) {
		// Every keyword change clears the search range to -1 before any search is issued.
		pager.adapter.searchStart = -1;
		pager.adapter.searchEnd = -1;
		// An empty keyword only clears the range. Other keywords are trimmed and searched when a
		// member is set, with results going to SearchCommentCallback.
		if (!TextUtils.isEmpty(keyword) && pager.member != null) {
			BaseManager.getInstance().searchComments(
					pager.daily.DailyId,
					pager.timeInfo.SearchTime, 
					pager.member.MemberId, keyword.toString().trim()
							,new SearchCommentCallback(this));
		}
	}

	@Override
	public void onSearchSubmit(CharSequence keyword) {
		// Submit closes the search view first and searches only when a member is set, with the
		// keyword untrimmed and no callback.
		pager.closeSearch();

		if (pager.member != null) {
			BaseManager.getInstance().searchComments(pager.daily.DailyId,
					pager.timeInfo.SearchTime, pager.member.MemberId,
					keyword.toString());
		}
	}
}
