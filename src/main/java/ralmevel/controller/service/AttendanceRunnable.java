/*
 * One poll step of the Wi-Fi attendance loop, which reposts itself on the service's handler. It
 * loads the schedule node if it is missing and classifies the current time against the slot. It
 * then retunes the poll interval and lets the service act, and finally resets the daily state when
 * a new day begins.
 */
package ralmevel.controller.service;

import ralmevel.controller.function.push.PushManager;
import ralmevel.model.data.DateUtil;
import ralmevel.model.database.AttendanceManager;
import ralmevel.model.util.Logger;

import java.util.Calendar;

class AttendanceRunnable implements Runnable {
    final WifiAttendanceService service;

    AttendanceRunnable(WifiAttendanceService service) {
        this.service = service;
    }

    @Override
    public void run() {
        // When running is false nothing is reposted, so the loop ends with this call, though the
        // midnight check below still runs.
        if(this.service.running) {
            // On a weekend the loop stops and this returns before the midnight check.
            if(DateUtil.isWeekend()) {
                this.service.running = false;
                return;
            }

            // Posting before the work keeps the loop alive when a later step throws. It uses the
            // interval as it stood before this run, so a change waits one poll: 20000 ms is used
            // now, and 600000 ms only after during_Working is seen.
            this.service.handler.postDelayed(this, this.service.pollInterval);
            // The schedule is loaded only while it lacks a slot or access points; attemptCount
            // counts only loads that returned without throwing.
            if(this.service.attendanceInfo == null || this.service.attendanceInfo.currentSlot == null || this.service.attendanceInfo.apInfos == null || this.service.attendanceInfo.apInfos.size() <= 0) {
                if(this.service.attendanceDb == null) {
                    this.service.attendanceDb = AttendanceManager.withOffAttendListener(this.service);
                }

                try {
                    this.service.attendanceInfo = this.service.attendanceDb.getCurrentNode(PushManager.pendingLimit);
                    ++this.service.attemptCount;
                } catch(Exception e) {
                    Logger.debugWithTag("serviceRun", e.getMessage());
                }
            }

            if(this.service.attendanceInfo != null && this.service.attendanceInfo.currentSlot != null && this.service.attendanceInfo.apInfos != null && this.service.attendanceInfo.apInfos.size() > 0) {
                // timeStatus has to be set first, because updatePollInterval and checkStatus both
                // read it.
                this.service.timeStatus = DateUtil.getCheckInStatus(this.service.attendanceInfo.currentSlot.getStartSecondOfDay(), this.service.attendanceInfo.currentSlot.getEndSecondOfDay());
                this.service.updatePollInterval();
                try {
                    this.service.checkStatus();
                } catch(Exception e) {
                    Logger.debugWithTag("serviceRun", e.getMessage());
                }
            }
        }

        // at midnight on a new day, reset the daily attendance state
        Calendar now = DateUtil.getGmt8Calendar();
        // lastDate is updated after reset, so several polls during hour 0 still reset only once.
        if(DateUtil.getGmt8Calendar().get(Calendar.HOUR_OF_DAY) == 0 && this.service.isDifferentDay(this.service.lastDate, now)) {
            this.service.reset();
            this.service.lastDate = DateUtil.getGmt8Calendar();
        }
    }
}
