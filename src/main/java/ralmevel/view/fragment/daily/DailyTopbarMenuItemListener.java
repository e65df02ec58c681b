/*
 * Carries out the action chosen from the daily top bar menu. The comment and history actions work
 * on the FragmentDailyPager cached for the view pager's current item, which may be missing.
 * Settings reopens the creator on the current daily. The urge entry sends a notification about the
 * current daily.
 */
package ralmevel.view.fragment.daily;

import android.graphics.BitmapFactory;

import com.tencent.ralmevel.R;

import ralmevel.model.session.AppInfo;
import ralmevel.model.session.UserSession;
import ralmevel.model.util.IdListUtil;
import ralmevel.model.util.ListHelper;
import ralmevel.view.fragment.ObjectSelectListener;

class DailyTopbarMenuItemListener implements ObjectSelectListener {

    final DailyTopbarMenuClickListener owner;

    DailyTopbarMenuItemListener(DailyTopbarMenuClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onObjectSelected(int index, Object item) {
        if (item == FragmentDaily.DailyTopbarMenu.CreateDaily) {
            owner.daily.showCreateMenu();
        }

        if (item == FragmentDaily.DailyTopbarMenu.AsReaderComment) {
            // The page is looked up by the view pager's current index in the map that
            // DailyPagerAdapter fills.
            FragmentDailyPager pager = owner.daily.pagers.get(owner.daily.dailyPager.getCurrentItem());
            // The dialog opens for the current report time with the user's existing report from
            // that page, or with null when no page is cached. Its result updates the page through
            // CommentResultCallback.
            new PostReportDialog(AppInfo.getMainActivity(), FragmentDaily.currentDaily, UserSession.getInstance().userId,
                                 owner.daily.reportTime.SearchTime, pager == null ? null : pager.getReport
                    ((long) UserSession.getInstance().userId), true, new CommentResultCallback(this, pager))
                    .show();
        }

        if (item == FragmentDaily.DailyTopbarMenu.Settings) {
            owner.daily.openPage(FragmentDaily.currentDaily, FragmentDailyCreator.class, 1);
        }

        if (item == FragmentDaily.DailyTopbarMenu.MyDailyHistory_Day || item == FragmentDaily.DailyTopbarMenu
                .MyDailyHistory_Week || item == FragmentDaily.DailyTopbarMenu.MyDailyHistory_Month) {
            FragmentDailyPager pager = owner.daily.pagers.get(owner.daily.dailyPager.getCurrentItem());
            // Showing history needs the page, so without a cached page this choice does nothing.
            if (pager != null) {
                pager.showHistory(UserSession.getInstance().userId);
            }
        }

        if (item == FragmentDaily.DailyTopbarMenu.Urged) {
            IdListUtil.sendNotification("发送催办",
                                        FragmentDaily.currentDaily.Title + "项目日报，请尽快填写",
                                        ListHelper.getReceivers(),
                                        false,
                                        BitmapFactory.decodeResource(owner.daily.getResources(), R.drawable.icon));
        }
    }

    @Override
    public void onAction() {
    }
}
