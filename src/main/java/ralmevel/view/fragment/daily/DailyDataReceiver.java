/*
 * Receives the local broadcast that carries a loaded list of daily reports for one pager page. It
 * drops the broadcast unless it matches the page's index, daily and search time. Otherwise it ends
 * the pull-to-refresh state and then either shows the error or replaces the page's reports and
 * refreshes its adapter. DailyResultCallback and PagerLoadThread both send this action with the
 * same extras.
 */
package ralmevel.view.fragment.daily;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ralmevel.model.data.DailyNewReportData;
import ralmevel.model.util.ListUtil;
import ralmevel.model.util.DateUtil;
import ralmevel.view.view.lock.FileUtils;

import java.util.ArrayList;

class DailyDataReceiver extends BroadcastReceiver
{
	/**
	 * The page whose list, adapter and refresh view this receiver reads and updates.
	 */
	final FragmentDailyPager pager;

	DailyDataReceiver(FragmentDailyPager f)
	{
		super();
		pager = f;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		// These extra keys must match the ones the senders put.
		String err = intent.getStringExtra("DATA_ERR_MESSAGE");
		@SuppressWarnings("unchecked")
		ArrayList<DailyNewReportData> dailys = (ArrayList<DailyNewReportData>) intent
				.getSerializableExtra("DATA_DAILYS");
		// Every page hears every list: another page's result, or a list of another daily or
		// period, is not this page's.
		if (intent.getIntExtra("DATA_PAGE", pager.pageIndex) != pager.pageIndex
				|| ListUtil.isNotEmpty(dailys) && (pager.dailyData == null || pager.searchData == null
				|| dailys.get(0).dailyId != pager.dailyData.DailyId
				|| dailys.get(0).dailyDate != pager.searchData.SearchTime))
		{
			// An intent without DATA_PAGE falls back to this page's own index and passes. A null
			// or empty list skips the daily and date check, so an empty result still clears the
			// page.
			return;
		}

		// 更新结束，取消加载状态。
		pager.refreshList.onRefreshComplete();
		// The label is formatted from seconds, so milliseconds are divided by 1000.
		pager.refreshList.setLastUpdatedLabel(DateUtil
				.formatDateTime(System.currentTimeMillis() / 1000l));

		if (FileUtils.isNotBlank(err))
		{
			pager.showMessage(err);
		}
		else
		{
			// The list is replaced as a whole, so an error-free empty result leaves the page with
			// no reports.
			pager.reports.clear();
			if (ListUtil.isNotEmpty(dailys))
			{
				pager.reports.addAll(dailys);
			}

			pager.adapter.refresh();
		}
	}
}
