package ralmevel.view.fragment.task;

import android.view.View;

import ralmevel.model.app.AppContext;

/**
 * The back button pops one page off the navigator.
 */
class ScheduleBackListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        AppContext.getNavigator().back();
    }

    final FragmentProjectSchedule schedule;

    ScheduleBackListener(FragmentProjectSchedule schedule) {
        this.schedule = schedule;
    }
}
