package ralmevel.view.fragment.daily;

import java.util.ArrayList;

import ralmevel.controller.mgr.daily.DailyListCallBack;
import ralmevel.view.view.lock.FileUtils;

/**
 * Receives the server's daily list (9304): it replaces the cached list and the pager shows the
 * chosen daily again.
 */
class DailyDataProvider implements DailyListCallBack {
	final FragmentDaily daily;

	DailyDataProvider(FragmentDaily daily) {
		this.daily = daily;
	}

	@Override
	public void onDailyList(String errorMsg, ArrayList list) {
		daily.hideLoading();
		if (daily.getActivity() == null) {
			return;
		}
		if (FileUtils.isNotBlank(errorMsg)) {
			daily.showMessage(errorMsg);
			return;
		}
		daily.dailyList = list == null ? new ArrayList() : list;
		daily.loadDailyList();
		daily.showDailyPager();
	}
}
