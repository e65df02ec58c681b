/*
 * Forwards a finished daily list load as a local broadcast tagged with the pager's page index, so
 * DailyDataReceiver can tell whose result it is. The error and list pass through unchanged.
 */
package ralmevel.view.fragment.daily;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import ralmevel.controller.mgr.daily.DailyListLoadCallBack;
import ralmevel.model.session.AppInfo;

import java.util.ArrayList;

class DailyResultCallback implements DailyListLoadCallBack
{
	final FragmentDailyPager pager;

	DailyResultCallback(FragmentDailyPager f)
	{
		super();
		pager = f;
	}

	@Override
	public void onDailyListLoaded(String err, ArrayList dailys)
	{
		Intent intent = new Intent();
		intent.putExtra("DATA_ERR_MESSAGE", err);
		intent.putExtra("DATA_DAILYS", dailys);
		// The index is read when the result arrives, not when the load started.
		intent.putExtra("DATA_PAGE", pager.pageIndex);
		intent.setAction("com.tencent.ralmevel.daily.datareceiver");
		LocalBroadcastManager.getInstance(AppInfo.application)
				.sendBroadcast(intent);
	}
}
