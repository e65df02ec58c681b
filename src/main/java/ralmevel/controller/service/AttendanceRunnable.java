package ralmevel.controller.service;

import ralmevel.controller.function.push.PushManager;
import ralmevel.model.data.AttendTimeUtil;
import ralmevel.model.database.AttendanceManager;
import ralmevel.model.util.Logger;

import java.util.Calendar;

class AttendanceRunnable implements Runnable {
    final WifiAttendanceService service;

    AttendanceRunnable(WifiAttendanceService service) {
        this.service = service;
    }

    /**
     * Reschedules itself for as long as the service is running. A rest day stops the loop without
     * reposting.
     */
    @Override
    public void run() {
        if(this.service.running) {
            if(AttendTimeUtil.isRestDay()) {
                this.service.running = false;
                return;
            }

            // This is posted before the interval is updated, so it uses the previous run's
            // interval.
            this.service.handler.postDelayed(this, this.service.pollInterval);
            // Reloads the schedule on every run until it has a schedule and at least one node.
            if(this.service.attendanceInfo == null || this.service.attendanceInfo.schedule == null || this.service.attendanceInfo.nodes == null || this.service.attendanceInfo.nodes.size() <= 0) {
                if(this.service.attendanceDb == null) {
                    this.service.attendanceDb = AttendanceManager.getInstance(this.service);
                }

                try {
                    this.service.attendanceInfo = this.service.attendanceDb.getCurrentNode(PushManager.maxNoticeCount);
                    ++this.service.attemptCount;
                } catch(Exception e) {
                    Logger.debugWithTag("serviceRun", e.getMessage());
                }
            }

            if(this.service.attendanceInfo != null && this.service.attendanceInfo.schedule != null && this.service.attendanceInfo.nodes != null && this.service.attendanceInfo.nodes.size() > 0) {
                this.service.timeStatus = AttendTimeUtil.buildStatus(this.service.attendanceInfo.schedule.getStart(), this.service.attendanceInfo.schedule.getEnd());
                this.service.updatePollInterval();
                try {
                    // Failures here are only logged, and polling continues on the next run.
                    this.service.checkStatus();
                } catch(Exception e) {
                    Logger.debugWithTag("serviceRun", e.getMessage());
                }
            }
        }

        // at midnight on a new day, reset the daily attendance state
        Calendar now = AttendTimeUtil.now();
        // Field 11 is HOUR_OF_DAY. lastDate is updated after reset, so several polls during hour 0
        // still reset only once.
        if(AttendTimeUtil.now().get(11) == 0 && this.service.isDifferentDay(this.service.lastDate, now)) {
            this.service.reset();
            this.service.lastDate = AttendTimeUtil.now();
        }
    }
}
