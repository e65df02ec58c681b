/*
 * Handles a history content response for either a refresh or a load-more. On error it toasts and
 * ends whichever loading state was active. Otherwise it replaces or extends fragment.items with
 * the returned reports, sorts them newest first, and passes comments and praises with status 0 to
 * the fragment. It then refreshes the list and ends the loading state.
 */
package ralmevel.view.fragment.daily;

import android.widget.Toast;

import com.tencent.esecureshark.MESecure.DGUDC_CommentItem;
import com.tencent.esecureshark.MESecure.DGUDC_PraiseItem;
import com.tencent.esecureshark.MESecure.DGUDC_ReportItem;
import com.tencent.esecureshark.MESecure.SCESecureDlyGetUserDailyContent;

import ralmevel.model.session.AppInfo;
import ralmevel.model.util.DateUtil;
import ralmevel.view.view.lock.FileUtils;

import java.util.ArrayList;
import java.util.Collections;

class UserContentCallback implements
		ralmevel.controller.mgr.daily.DailyContentCallBack {
	final FragmentDailyHistory fragment;
	/**
	 * Decides whether items are replaced or appended and which completion call ends the loading.
	 */
	final boolean isRefresh;

	UserContentCallback(FragmentDailyHistory f, boolean refresh) {
		super();
		fragment = f;
		this.isRefresh = refresh;
	}

	@Override
	public void onDailyContent(String errorMsg,
			SCESecureDlyGetUserDailyContent content) {
		if (!FileUtils.isBlank(errorMsg)) {
			Toast.makeText(AppInfo.application, errorMsg,
					Toast.LENGTH_SHORT).show();
			
			if (this.isRefresh) {
				fragment.refreshList.onRefreshComplete();
			} else {
				fragment.refreshList.onLoadComplete();
			}
			// hasMore stays true after an error, so load-more can be tried again.
			fragment.refreshList.setHasMore(true);
		} else {
			// The first response creates the list. A refresh clears it, and a load-more appends to
			// it.
			if (fragment.items == null) {
				fragment.items = new ArrayList<ReportItemHolder>();
			} else if (isRefresh) {
				fragment.items.clear();
			}

			for (DGUDC_ReportItem item : (ArrayList<DGUDC_ReportItem>) content.report) {
				ReportItemHolder holder = new ReportItemHolder(fragment);
				holder.report = item;
				fragment.items.add(holder);
			}
			// Sorting after appending merges older pages into one list ordered by subDate, newest
			// first.
			Collections.sort(fragment.items);

			for (DGUDC_CommentItem comment : (ArrayList<DGUDC_CommentItem>) content.comment) {
				// Only comments with status 0 are passed to the fragment.
				if (comment.commentStatus == 0) {
					fragment.addComment(comment);
				}
			}

			for (DGUDC_PraiseItem praise : (ArrayList<DGUDC_PraiseItem>) content.praise) {
				// Only praises with status 0 are passed to the fragment.
				if (praise.praiseStatus == 0) {
					fragment.addPraise(praise);
				}
			}
			// Set true even when the response held no reports.
			fragment.refreshList.setHasMore(true);
			fragment.adapter.notifyDataSetChanged();

			// 更新结束，取消加载状态。
			if (this.isRefresh) {
				// The last-updated label changes only on a refresh, not on a load-more.
				fragment.refreshList.setLastUpdatedLabel(DateUtil.formatDateTime(System
						.currentTimeMillis() / 1000l));
				fragment.refreshList.onRefreshComplete();
			} else {
				fragment.refreshList.onLoadComplete();
			}
		}
	}
}
