/*
 * Background service that follows the check-in and check-out windows and uses Wi-Fi state to clock
 * the user in or out. onCreate loads the current schedule node through AttendanceManager and
 * starts an AttendanceRunnable on a Handler. Each poll sets timeStatus, retunes pollInterval and
 * calls checkStatus, which asks AttendanceManager to try on or off duty or posts a reminder.
 * AttendanceManager answers through onResult, which posts completion notices or stops polling.
 * Client-facing notices also go as Messages to the Messengers in clients, and reset clears the
 * daily flags when a new day begins.
 */
package ralmevel.controller.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.tencent.ralmevel.R;

import ralmevel.controller.activity.MainActivity;
import ralmevel.controller.function.push.PushManager;
import ralmevel.model.data.AttendConfig;
import ralmevel.model.data.CheckInStatusResult;
import ralmevel.model.data.DateUtil;
import ralmevel.model.data.DisplayOptions;
import ralmevel.model.data.ScheduleRecord;
import ralmevel.model.data.WifiAttendanceTimeStatus;
import ralmevel.model.database.AttendanceManager;
import ralmevel.model.database.ResultCallback;
import ralmevel.model.sp.ReminderPrefs;
import ralmevel.model.util.Logger;

import java.util.ArrayList;
import java.util.Calendar;

public class WifiAttendanceService extends BaseService implements ResultCallback {
    /**
     * Number of schedule loads that returned without throwing; reset sets it back to 0.
     */
    int attemptCount;
    /**
     * Current schedule node; while it is null or lacks a slot or access points, each poll tries to
     * load it again.
     */
    AttendConfig attendanceInfo;
    AttendanceManager attendanceDb;
    private boolean attendanceDone;
    private boolean checkInDoneOvertime;
    /**
     * Once set, checkStatus skips the Wi-Fi-off check-in reminder until reset; the reminder and
     * the countdown both set it.
     */
    private boolean checkInNotified;
    /**
     * Once set, checkStatus skips the check-out reminder until reset clears it.
     */
    private boolean checkOutNotified;
    /**
     * Messengers that receive a Message for each client-facing notice; one whose send throws
     * RemoteException is removed.
     */
    ArrayList clients;
    /**
     * Day of the last reset, taken from DateUtil.getGmt8Calendar; null counts as a different day.
     */
    Calendar lastDate;
    final Messenger messenger;
    /**
     * arg1 of every Message sent to clients: 0 until notifyCheckInDoneOvertime sets it to 1, and
     * reset leaves it unchanged.
     */
    private int notifyArg;
    NotificationManager notificationManager;
    private Runnable pollTask;
    /**
     * Delay between polls in milliseconds.
     */
    int pollInterval;
    /**
     * Read by AttendanceRunnable. It is cleared on a weekend, in onDestroy and by onResult, and
     * set by onCreate and reset.
     */
    boolean running;
    /**
     * Classification of the current time against the slot's start and end seconds of day; it is
     * null until a poll has a full schedule.
     */
    CheckInStatusResult timeStatus;
    /**
     * Created in onCreate to run the poll task.
     */
    Handler handler;

    public WifiAttendanceService() {
        super();
        // First interval of 20 s, used until updatePollInterval runs.
        this.pollInterval = 20000;
        this.clients = new ArrayList();
        // Messages from bound clients are handled by IncomingHandler.
        this.messenger = new Messenger(new IncomingHandler(this));
    }

    /**
     * Creates the AttendanceManager on first use, with this service as its result listener, then
     * fetches the current node. Exceptions reach the caller, and attemptCount rises only after a
     * fetch returns.
     */
    private void loadAttendance() {
        if(this.attendanceDb == null) {
            this.attendanceDb = AttendanceManager.withOffAttendListener(this);
        }

        this.attendanceInfo = this.attendanceDb.getCurrentNode(PushManager.pendingLimit);
        ++this.attemptCount;
    }

    /**
     * Resumes polling and clears the schedule so the next run reloads it. The daily notified flags
     * are cleared so reminders can post again.
     */
    final void reset() {
        this.running = true;
        this.checkInNotified = false;
        this.checkOutNotified = false;
        this.attendanceInfo = null;
        this.attemptCount = 0;
        if(this.attendanceDb != null) {
            this.attendanceDb.reset();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // "notification" is the name of the platform's notification system service.
        this.notificationManager = (NotificationManager)this.getSystemService("notification");
        try {
            this.loadAttendance();
            // If loading throws, lastDate stays null, which isDifferentDay treats as a new day, so
            // the first poll in hour 0 runs reset.
            this.lastDate = DateUtil.getGmt8Calendar();
        }
        catch(Exception e) {
            Logger.debugWithTag("serviceRun", e.getMessage());
        }

        this.running = true;
        // The Handler binds to the looper of the thread calling onCreate, the main thread for a
        // service, and post runs the first poll at once.
        this.handler = new Handler();
        this.pollTask = new AttendanceRunnable(this);
        this.handler.post(this.pollTask);
    }

    /**
     * A null previous date counts as a different day. For example, 31 Jan and 1 Feb differ in
     * MONTH.
     */
    boolean isDifferentDay(Calendar previous, Calendar current) {
        return previous != null ? previous.get(Calendar.YEAR) != current.get(Calendar.YEAR) || previous.get(Calendar.MONTH) != current.get(Calendar.MONTH) || previous.get(Calendar.DAY_OF_MONTH) != current.get(Calendar.DAY_OF_MONTH) : true;
    }

    @Override
    public void onDestroy() {
        // Removes any shown notification with these ids, which include the 5, 20, 35 and 60 that
        // this service posts.
        this.notificationManager.cancel(5);
        this.notificationManager.cancel(30);
        this.notificationManager.cancel(20);
        this.notificationManager.cancel(35);
        this.notificationManager.cancel(40);
        this.notificationManager.cancel(60);
        // With running false, the pending poll does no attendance work and does not repost itself.
        this.running = false;
    }

    /**
     * Maps timeStatus.status to a delay in seconds and then converts it to milliseconds:
     * during_Working gives 600 s, stored as 600000, and a status with no branch keeps 60 s. Each
     * branch tests a different status, and timeStatus must already be set.
     */
    final void updatePollInterval() {
        this.pollInterval = 60;
        if(this.timeStatus.status == WifiAttendanceTimeStatus.before_CheckIn_Urgent) {
            this.pollInterval = 60;
        }

        if(this.timeStatus.status == WifiAttendanceTimeStatus.before_CheckIn_ScanWifi || this.timeStatus.status == WifiAttendanceTimeStatus.before_CheckOut_ScanWifi) {
            this.pollInterval = 180;
        }

        if(this.timeStatus.status == WifiAttendanceTimeStatus.during_CheckIn_Time) {
            this.pollInterval = 60;
        }

        if(this.timeStatus.status == WifiAttendanceTimeStatus.after_CheckOut_Urgent) {
            this.pollInterval = 300;
        }

        if(this.timeStatus.status == WifiAttendanceTimeStatus.over_Time_Work) {
            this.pollInterval = 900;
        }

        if(this.timeStatus.status == WifiAttendanceTimeStatus.during_Working) {
            this.pollInterval = 600;
        }

        this.pollInterval *= 1000;
        Logger.debugWithTag("elapse interval", String.valueOf(this.pollInterval));
    }

    /**
     * Reads Wi-Fi, on-duty and off-duty state once, so every rule below sees the same snapshot
     * even if a try call changes the state. attendanceInfo must have a slot, because the countdown
     * reads its start second.
     */
    final void checkStatus() {
        boolean wifiEnabled = this.attendanceDb.isWifiEnabled();
        boolean onDuty = this.attendanceDb.isOnDutyToday();
        boolean offDuty = this.attendanceDb.isOffDutyToday();
        // In the urgent pre-check-in window with Wi-Fi on, this tries to clock in and also posts a
        // countdown; duration / 60 is integer division, so 150 becomes 2.
        if(!onDuty && this.timeStatus.status == WifiAttendanceTimeStatus.before_CheckIn_Urgent && wifiEnabled) {
            this.attendanceDb.tryOnDuty(PushManager.pendingLimit);
            this.notifyCheckInCountdown(DateUtil.formatSecondOfDay(this.attendanceInfo.currentSlot.getStartSecondOfDay()), this.timeStatus.duration / 60);
        }

        // In the check-in window, and in the early scan window below, Wi-Fi being on is enough to
        // try clocking in on each poll until onDuty turns true.
        if(!onDuty && this.timeStatus.status == WifiAttendanceTimeStatus.during_CheckIn_Time && wifiEnabled) {
            this.attendanceDb.tryOnDuty(PushManager.pendingLimit);
        }

        // With Wi-Fi off in the early window, a reminder to turn it on is posted once until reset.
        if(!this.checkInNotified && !onDuty && this.timeStatus.status == WifiAttendanceTimeStatus.before_CheckIn_ScanWifi && !wifiEnabled) {
            this.notifyCheckInReminder();
        }

        if(!onDuty && this.timeStatus.status == WifiAttendanceTimeStatus.before_CheckIn_ScanWifi && wifiEnabled) {
            this.attendanceDb.tryOnDuty(PushManager.pendingLimit);
        }

        if(!this.checkOutNotified && !offDuty && this.timeStatus.status == WifiAttendanceTimeStatus.before_CheckOut_ScanWifi && !wifiEnabled) {
            this.notifyCheckOutReminder();
        }

        // After check-out time, with Wi-Fi on and not yet off duty, this tries to clock out.
        if(!offDuty && this.timeStatus.status == WifiAttendanceTimeStatus.after_CheckOut_Urgent && wifiEnabled) {
            this.attendanceDb.tryOffDuty(PushManager.pendingLimit);
        }

        // In overtime this tries to clock out on every poll, whatever the Wi-Fi or off-duty state.
        if(this.timeStatus.status == WifiAttendanceTimeStatus.over_Time_Work) {
            this.attendanceDb.tryOffDuty(PushManager.pendingLimit);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding hands out the Messenger's binder, so clients talk to the service through
        // Messages.
        return this.messenger.getBinder();
    }

    private void notifyCheckOutReminder() {
        // When reminders are disabled or it is a weekend nothing is posted and checkOutNotified
        // stays false, so the next poll checks again.
        if(!ReminderPrefs.isReminderDisabled() && !DateUtil.isWeekend()) {
            Notification notification = new Notification(R.drawable.wifiattendance_notice, null, System.currentTimeMillis());
            Intent intent = new Intent(this, MainActivity.class);
            // SINGLE_TOP makes a tap reuse a MainActivity already on top instead of starting
            // another one.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            notification = this.withEventInfo(notification, "\u529e\u516c\u52a9\u624b", "\u5feb\u5230\u4e0b\u73ed\u65f6\u95f4\u4e86\uff0c\u8bf7\u786e\u4fddwifi\u6253\u5f00", PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE));
            // Tapping the notification dismisses it.
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            // Id 35 replaces any check-out reminder still shown rather than adding a second one.
            this.notificationManager.notify(35, notification);

            int index;
            // Walking from the end lets remove(index) drop a dead client without shifting the
            // entries still to visit; with three clients where index 1 fails, index 0 comes next
            // and is unchanged.
            for(index = this.clients.size() - 1; index >= 0; --index) {
                try {
                    ((Messenger)this.clients.get(index)).send(Message.obtain(null, 35, this.notifyArg, 0));
                }
                catch(RemoteException e) {
                    this.clients.remove(index);
                }
            }

            // Set only after posting, so checkStatus posts this reminder at most once until reset.
            this.checkOutNotified = true;
        }
    }

    /**
     * Posts the check-in notice as id 20 with a sound from the app's resources and sets
     * attendanceDone; unlike the overtime variant, it sends nothing to clients.
     */
    final void notifyCheckInDone() {
        Notification notification = new Notification(R.drawable.wifiattendance_notice, null, System.currentTimeMillis());
        notification.sound = Uri.parse("android.resource://" + this.getPackageName() + "/2131034112");
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        notification = this.withEventInfo(notification, "\u529e\u516c\u52a9\u624b", "\u5df2\u5b8c\u6210\u4e0a\u73ed\u6253\u5361", PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE));
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        this.notificationManager.notify(20, notification);
        this.logRecord("Wifi\u6253\u5361", "\u5df2\u5b8c\u6210\u4e0a\u73ed\u6253\u5361", DateUtil.getGmt8Calendar().getTimeInMillis());
        this.attendanceDone = true;
    }

    /**
     * Same as notifyCheckInDone but for check-out, posted as id 60.
     */
    final void notifyCheckOutDone() {
        Notification notification = new Notification(R.drawable.wifiattendance_notice, null, System.currentTimeMillis());
        notification.sound = Uri.parse("android.resource://" + this.getPackageName() + "/2131034112");
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        notification = this.withEventInfo(notification, "\u529e\u516c\u52a9\u624b", "\u5df2\u5b8c\u6210\u4e0b\u73ed\u6253\u5361", PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE));
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        this.notificationManager.notify(60, notification);
        this.logRecord("Wifi\u6253\u5361", "\u5df2\u5b8c\u6210\u4e0b\u73ed\u6253\u5361", DateUtil.getGmt8Calendar().getTimeInMillis());
        this.attendanceDone = true;
    }

    /**
     * Check-out notice used by onResult: it posts id 60 and sends what 60 with arg1 notifyArg to
     * each client, which is 1 once the overtime check-in notice has run.
     */
    private void notifyCheckOutDoneWithClients() {
        Notification notification = new Notification(R.drawable.wifiattendance_notice, null, System.currentTimeMillis());
        notification.sound = Uri.parse("android.resource://" + this.getPackageName() + "/2131034112");
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        notification = this.withEventInfo(notification, "\u529e\u516c\u52a9\u624b", "\u5df2\u5b8c\u6210\u4e0b\u73ed\u6253\u5361", PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE));
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        this.logRecord("Wifi\u6253\u5361", "\u5df2\u5b8c\u6210\u4e0b\u73ed\u6253\u5361".toString(), DateUtil.getGmt8Calendar().getTimeInMillis());
        this.notificationManager.notify(60, notification);

        int index;
        for(index = this.clients.size() - 1; index >= 0; --index) {
            try {
                ((Messenger)this.clients.get(index)).send(Message.obtain(null, 60, this.notifyArg, 0));
            }catch(RemoteException e) {
                this.clients.remove(index);
            }
        }

        this.attendanceDone = true;
    }

    private void logRecord(String title, String content, long time) {
    }

    /**
     * The notification with its title, text and tap intent (Notification.setLatestEventInfo is
     * gone from the platform); icon, time and sound are kept.
     */
    private Notification withEventInfo(Notification notification, String title, String text, PendingIntent intent) {
        // Only icon, time and sound carry over and flags set on the old object are lost, which is
        // why callers set FLAG_AUTO_CANCEL after this returns.
        return new Notification.Builder(this).setSmallIcon(notification.icon).setWhen(notification.when)
                .setSound(notification.sound).setContentTitle(title).setContentText(text).setContentIntent(intent).build();
    }

    /**
     * Wi-Fi reminder for check-in, skipped when reminders are disabled or it is a weekend.
     */
    private void notifyCheckInReminder() {
        if(!ReminderPrefs.isReminderDisabled() && !DateUtil.isWeekend()) {
            Notification notification = new Notification(R.drawable.wifiattendance_notice, null, System.currentTimeMillis());
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            notification = this.withEventInfo(notification, "\u529e\u516c\u52a9\u624b", "\u5feb\u5230\u4e0a\u73ed\u65f6\u95f4\u4e86,\u8bf7\u5f00\u542f\u624b\u673awifi\u529f\u80fd", PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE));
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            // Id 5 is shared with the countdown, so whichever is posted later replaces the other.
            this.notificationManager.notify(5, notification);

            int index;
            for(index = this.clients.size() - 1; index >= 0; --index) {
                try {
                    ((Messenger)this.clients.get(index)).send(Message.obtain(null, 5, this.notifyArg, 0));
                }catch(RemoteException e) {
                    this.clients.remove(index);
                }
            }

            this.checkInNotified = true;
        }
    }

    /**
     * The message text embeds startTime, the slot's formatted start, and minutesLeft.
     */
    private void notifyCheckInCountdown(String startTime, int minutesLeft) {
        if(!ReminderPrefs.isReminderDisabled() && !DateUtil.isWeekend()) {
            Notification notification = new Notification(R.drawable.wifiattendance_notice, null, System.currentTimeMillis());
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
            notification = this.withEventInfo(notification, "\u529e\u516c\u52a9\u624b", "\u8ddd\u79bb\u60a8\u4e0a\u73ed\u6253\u5361\u65f6\u95f4" + startTime + "\u8fd8\u6709" + String.valueOf(minutesLeft) + "\u5206\u949f\uff0c\u8bf7\u628a\u63e1\u597d\u65f6\u95f4", pendingIntent);
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            this.notificationManager.notify(5, notification);

            int index;
            for(index = this.clients.size() - 1; index >= 0; --index) {
                try {
                    ((Messenger)this.clients.get(index)).send(Message.obtain(null, 5, this.notifyArg, 0));
                }catch(RemoteException e) {
                    this.clients.remove(index);
                }
            }

            // The countdown itself is not gated by this flag, so it is posted again on each
            // urgent-window poll and replaces itself through id 5.
            this.checkInNotified = true;
        }
    }

    /**
     * Posts id 20 with a sound, then sets notifyArg to 1 before messaging clients, so they get
     * arg1 1 here and in every later client message.
     */
    private void notifyCheckInDoneOvertime() {
        Notification notification = new Notification(R.drawable.wifiattendance_notice, null, System.currentTimeMillis());
        notification.sound = Uri.parse("android.resource://" + this.getPackageName() + "/2131034112");
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        notification = this.withEventInfo(notification, "\u529e\u516c\u52a9\u624b", "\u5df2\u5b8c\u6210\u4e0a\u73ed\u6253\u5361,\u5de5\u4f5c\u6109\u5feb", PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE));
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        this.notificationManager.notify(20, notification);
        this.logRecord("Wifi\u6253\u5361", "\u5df2\u5b8c\u6210\u4e0a\u73ed\u6253\u5361", DateUtil.getGmt8Calendar().getTimeInMillis());
        this.notifyArg = 1;

        int index;
        for(index = this.clients.size() - 1; index >= 0; --index) {
            try {
                ((Messenger)this.clients.get(index)).send(Message.obtain(null, 20, this.notifyArg, 0));
            }
            catch(RemoteException e) {
                this.clients.remove(index);
            }
        }

        this.checkInDoneOvertime = true;
    }

    /**
     * Listener callback from AttendanceManager; a null result is ignored.
     */
    @Override
    public void onResult(Object result) {
        if(result != null) {
            if(result instanceof DisplayOptions) {
                DisplayOptions options = (DisplayOptions)result;
                // A DisplayOptions with either flag false stops polling: the next poll neither
                // does work nor reposts itself.
                if(!options.showName || !options.showLabel) {
                    this.running = false;
                }
            }

            if(result instanceof ScheduleRecord) {
                ScheduleRecord record = (ScheduleRecord)result;
                // Only records with a positive date count; minTime 0 brings the check-in notice, 1
                // the check-out notice, and any other value nothing.
                if(record.date > 0L) {
                    if(record.minTime == 0) {
                        this.notifyCheckInDoneOvertime();
                    }

                    if(record.minTime == 1) {
                        this.notifyCheckOutDoneWithClients();
                    }
                }
            }
        }
    }
}
