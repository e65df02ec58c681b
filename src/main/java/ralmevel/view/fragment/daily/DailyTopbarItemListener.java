/*
 * Forwards a top bar selection to FragmentDaily.selectDaily. The item is cast to DailyNewData, so
 * the bar must hold only such objects.
 */
package ralmevel.view.fragment.daily;

import ralmevel.model.data.DailyNewData;
import ralmevel.view.view.topbar.DragItemSelectListener;

class DailyTopbarItemListener implements DragItemSelectListener {

    final FragmentDaily daily;

    DailyTopbarItemListener(FragmentDaily daily) {
        this.daily = daily;
    }

    @Override
    public void onItemSelected(int index, Object item) {
        daily.selectDaily((DailyNewData) item);
    }

}
