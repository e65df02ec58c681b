/*
 * Builds the daily screen's top bar menu from the user's role in FragmentDaily.currentDaily and
 * shows it, passing the choice to DailyTopbarMenuItemListener. Creating a daily is always offered.
 * The other entries appear only when a daily is selected.
 */
package ralmevel.view.fragment.daily;

import android.view.View;

import ralmevel.model.data.DailyNewData;
import ralmevel.model.session.UserSession;

import java.util.ArrayList;
import java.util.List;

class DailyTopbarMenuClickListener implements View.OnClickListener {

    final FragmentDaily daily;

    DailyTopbarMenuClickListener(FragmentDaily daily) {
        this.daily = daily;
    }

    @Override
    public void onClick(View view) {
        List<FragmentDaily.DailyTopbarMenu> menu = new ArrayList<FragmentDaily.DailyTopbarMenu>();
        menu.add(FragmentDaily.DailyTopbarMenu.CreateDaily);

        if (FragmentDaily.currentDaily != null) {

            // Readers are offered an entry to comment on the report.
            if (FragmentDaily.currentDaily.iAmReader())
                menu.add(FragmentDaily.DailyTopbarMenu.AsReaderComment);

            // Settings are offered to the daily's creator, to the corp owner, or in special mode.
            if (FragmentDaily.currentDaily.iAmCreater() || UserSession.getInstance().isCorpOwner() || UserSession.getInstance().isSpecialMode())
                menu.add(FragmentDaily.DailyTopbarMenu.Settings);
            // The user id is converted to a Long through its string form so that it can match the
            // ids in MemberIdList. Members then get the history entry that fits the daily's type.
            if (FragmentDaily.currentDaily.MemberIdList.contains(Long.parseLong(String.valueOf(UserSession.getInstance()
                    .userId)))) {
                if (FragmentDaily.currentDaily.DailyType == DailyNewData.DailyNewType.DayReport)
                    menu.add(FragmentDaily.DailyTopbarMenu.MyDailyHistory_Day);
                if (FragmentDaily.currentDaily.DailyType == DailyNewData.DailyNewType.WeekReport)
                    menu.add(FragmentDaily.DailyTopbarMenu.MyDailyHistory_Week);
                if (FragmentDaily.currentDaily.DailyType == DailyNewData.DailyNewType.MonthReport)
                    menu.add(FragmentDaily.DailyTopbarMenu.MyDailyHistory_Month);
            }
        }

        daily.showItemDialog(menu, new DailyTopbarMenuItemListener(this));
    }
}
