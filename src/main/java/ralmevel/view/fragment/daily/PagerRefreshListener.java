/*
 * A pull-down on a pager page reloads its data through reloadData. Pulling up to load more does
 * nothing.
 */
package ralmevel.view.fragment.daily;

import ralmevel.view.view.pullrefresh.PullRefreshListener;
import ralmevel.view.view.pullrefresh.PullToRefreshBase;

class PagerRefreshListener implements PullRefreshListener
{
	final FragmentDailyPager pager;

	PagerRefreshListener(FragmentDailyPager f)
	{
		super();
		pager = f;
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView)
	{
		pager.reloadData();
	}

	@Override
	public void onLoadMore(PullToRefreshBase refreshView)
	{
	}
}
