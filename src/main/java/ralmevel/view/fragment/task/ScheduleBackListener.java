/*
 * Click handler that goes back one page through the main activity.
 */
package ralmevel.view.fragment.task;

import android.view.View;

import ralmevel.model.session.AppInfo;

class ScheduleBackListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        AppInfo.getMainActivity().back();
    }

    final FragmentProjectSchedule schedule;

    ScheduleBackListener(FragmentProjectSchedule schedule) {
        this.schedule = schedule;
    }
}
