/*
 * Connects the pull-to-refresh view to the daily pager: a pull-down reloads through loadData, and
 * load-more does nothing.
 */
package ralmevel.view.fragment.daily;

import ralmevel.view.view.pullrefresh.PullToRefreshBase;

class PullRefreshListener implements ralmevel.view.view.pullrefresh.PullRefreshListener
{
	final FragmentDailyPager	pager;

	PullRefreshListener(FragmentDailyPager me)
	{
		pager = me;
	}

	public void onLoadMore(PullToRefreshBase refreshView)
	{
	}

	public void onRefresh(PullToRefreshBase refreshView)
	{
		pager.loadData();
	}
}
