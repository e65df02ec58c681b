/*
 * Runnable that reloads the schedule of its FragmentProjectSchedule when run.
 */
package ralmevel.view.fragment.task;

class ScheduleRefreshRunnable implements  Runnable {

    @Override
    public void run() {
        schedule.loadSchedule();
    }

    final FragmentProjectSchedule schedule;
    ScheduleRefreshRunnable(FragmentProjectSchedule schedule) {
        this.schedule = schedule;
    }
}
