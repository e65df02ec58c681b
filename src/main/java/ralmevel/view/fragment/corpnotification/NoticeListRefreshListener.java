/*
 * Pull-to-refresh handler for the notice list. A refresh resets requestSeq to 0 before requesting
 * notices; a load-more request keeps the current requestSeq.
 */
package ralmevel.view.fragment.corpnotification;

import ralmevel.view.view.pullrefresh.PullRefreshListener;
import ralmevel.view.view.pullrefresh.PullToRefreshBase;

class NoticeListRefreshListener implements PullRefreshListener {
    final FragmentCorpNoticeList fragment;

    NoticeListRefreshListener(FragmentCorpNoticeList noticeList) {
        fragment = noticeList;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        fragment.requestSeq = 0;
        fragment.requestNotices();
    }

    @Override
    public void onLoadMore(PullToRefreshBase refreshView) {
        fragment.requestNotices();
    }
}
