/*
 * Pull-to-refresh hooks for the notice list. Pulling down resets pageIndex to 0 before loading.
 * Pulling up loads with pageIndex left as it is.
 */
package ralmevel.view.fragment.corpnotification;

import ralmevel.view.view.pullrefresh.PullRefreshListener;
import ralmevel.view.view.pullrefresh.PullToRefreshBase;

class ListRefreshListener implements PullRefreshListener {
	ListRefreshListener(FragmentCorpNoticeList outer) {
		this.outer = outer;
	}

	final FragmentCorpNoticeList outer;

	/**
	 * 下拉刷新
	 */
	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		outer.pageIndex = 0;
		outer.loadNotices();
	}

	/**
	 * 上拉读取更多
	 */
	@Override
	public void onLoadMore(PullToRefreshBase refreshView) {
		outer.loadNotices();
	}
}
