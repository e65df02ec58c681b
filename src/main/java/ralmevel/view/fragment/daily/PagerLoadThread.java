/*
 * Loads one pager page's reports off the main thread. After a short pause it quits if the page is
 * inactive or has no daily or search data. Otherwise it asks the daily manager for the reports.
 * The manager can return a list at once and also report later through DailyResultCallback. A
 * non-empty immediate list is broadcast in the same form, with an empty error.
 */
package ralmevel.view.fragment.daily;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import ralmevel.controller.mgr.BaseManager;
import ralmevel.model.session.AppInfo;
import ralmevel.model.util.ListUtil;

import java.util.ArrayList;

class PagerLoadThread extends Thread
{
	final FragmentDailyPager pager;

	PagerLoadThread(FragmentDailyPager f)
	{
		super();
		pager = f;
	}

	@Override
	public void run()
	{
		try
		{
			// A 150 ms pause before loading. An interruption is only printed, and the load still
			// goes on.
			Thread.sleep(150l);
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}

		if ((pager.dailyData == null) || !pager.active || pager.searchData == null)
		{
			return;
		}

		ArrayList dailys = BaseManager.getDailyNewManager().loadReports(pager.dailyData, pager.searchData.SearchTime,
				new DailyResultCallback(pager));

		// A null or empty immediate result sends nothing, which leaves the page to the callback's
		// broadcast.
		if (ListUtil.isNotEmpty(dailys))
		{
			Intent intent = new Intent();
			intent.putExtra("DATA_ERR_MESSAGE", "");
			intent.putExtra("DATA_DAILYS", dailys);
			intent.putExtra("DATA_PAGE", pager.pageIndex);
			intent.setAction("com.tencent.ralmevel.daily.datareceiver");
			LocalBroadcastManager.getInstance(AppInfo.application)
					.sendBroadcast(intent);
		}
	}
}
