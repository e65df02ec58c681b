/*
 * Turns a choice from the daily create menu into opening the creator page with the day, week or
 * month report type. Any other selection does nothing, and onAction is empty.
 */
package ralmevel.view.fragment.daily;

import ralmevel.model.data.DailyNewData.DailyNewType;
import ralmevel.view.fragment.ObjectSelectListener;

class DailyCreateMenuHandler implements ObjectSelectListener {
    final FragmentDaily daily;

    DailyCreateMenuHandler(FragmentDaily fragment) {
        daily = fragment;
    }

    @Override
    public void onObjectSelected(int index, Object object) {
        // The checks compare by identity, so only these exact menu constants match. Each match
        // opens the same creator page with argument 1.
        if (object == FragmentDaily.DailyCreateMenu.Daily_Day)
            daily.openPage(DailyNewType.DayReport, FragmentDailyCreator.class, 1);
        if (object == FragmentDaily.DailyCreateMenu.Daily_Week)
            daily.openPage(DailyNewType.WeekReport, FragmentDailyCreator.class, 1);
        if (object == FragmentDaily.DailyCreateMenu.Daily_Month)
            daily.openPage(DailyNewType.MonthReport, FragmentDailyCreator.class, 1);
    }

    @Override
    public void onAction() {}
}
