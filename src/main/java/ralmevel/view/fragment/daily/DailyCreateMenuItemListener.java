/*
 * Maps a choice from the create-daily menu to the matching day, week or month type and opens
 * FragmentDailyCreator for that type.
 */
package ralmevel.view.fragment.daily;

import ralmevel.model.data.DailyNewData;
import ralmevel.view.fragment.ObjectSelectListener;

class DailyCreateMenuItemListener implements ObjectSelectListener {

    final FragmentDaily daily;

    DailyCreateMenuItemListener(FragmentDaily daily) {
        this.daily = daily;
    }

    @Override
    public void onObjectSelected(int index, Object item) {
        // Items are compared by identity against the enum constants, so any other object matches
        // no branch and nothing is opened.
        if (item == FragmentDaily.DailyCreateMenu.Daily_Day) {
            daily.startFragmentForType(DailyNewData.DailyNewType.DayReport, FragmentDailyCreator.class, 1);
        }

        if (item == FragmentDaily.DailyCreateMenu.Daily_Week) {
            daily.startFragmentForType(DailyNewData.DailyNewType.WeekReport, FragmentDailyCreator.class, 1);
        }

        if (item == FragmentDaily.DailyCreateMenu.Daily_Month) {
            daily.startFragmentForType(DailyNewData.DailyNewType.MonthReport, FragmentDailyCreator.class, 1);
        }
    }

    @Override
    public void onAction() {
    }
}
