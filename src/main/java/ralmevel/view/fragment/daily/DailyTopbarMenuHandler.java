/*
 * Handles top-bar menu choices on the daily screen, reaching that screen's fragment through the
 * listener's fragment field. Reader comment opens a report dialog preloaded with the current
 * page's report data for the configured user. Settings reopens the creator page for the current
 * daily type. Any of the three history choices shows the current page's history for the session
 * user. Selections are compared by identity, and onAction is empty.
 */
package ralmevel.view.fragment.daily;

import ralmevel.model.session.UserSession;
import ralmevel.model.session.AppInfo;
import ralmevel.view.fragment.ObjectSelectListener;

class DailyTopbarMenuHandler implements ObjectSelectListener {
    final DailyTopbarClickListener fragment;

    DailyTopbarMenuHandler(DailyTopbarClickListener listener) {
        fragment = listener;
    }

    @Override
    public void onObjectSelected(int index, Object object) {
        if (object == FragmentDaily.DailyTopbarMenu.AsReaderComment) {
            // The page is looked up in pagers by the view pager's current item index. If that
            // entry is null, the dialog gets no report data and its callback gets a null pager, so
            // later submits are dropped.
            FragmentDailyPager fragmentdailypager =
                (FragmentDailyPager) fragment.fragment.pagers.get(fragment.fragment.dailyPager.getCurrentItem());
            ReportDialog.newInstance(
                AppInfo.application, fragment.fragment.currentDaily,
                fragment.fragment.reportTime.SearchTime, UserSession.getInstance().userId,
                fragmentdailypager == null ? null : fragmentdailypager.getReportData((long) AppConfig
                            .getUserInfo().userId),
                true, new DailyReportCallback(this, fragmentdailypager)).show();
        }
        if (object == FragmentDaily.DailyTopbarMenu.Settings)
            fragment.fragment.openPage(fragment.fragment.currentDaily, FragmentDailyCreator.class, 1);
        if (object == FragmentDaily.DailyTopbarMenu.MyDailyHistory_Day || object == FragmentDaily.DailyTopbarMenu.MyDailyHistory_Week ||
            object == FragmentDaily.DailyTopbarMenu.MyDailyHistory_Month) {
            FragmentDailyPager fragmentdailypager1 =
                (FragmentDailyPager) fragment.fragment.pagers.get(fragment.fragment.dailyPager.getCurrentItem());
            if (fragmentdailypager1 != null)
                fragmentdailypager1.showHistory(UserSession.getInstance().userId);
        }
    }

    @Override
    public void onAction() {}
}
