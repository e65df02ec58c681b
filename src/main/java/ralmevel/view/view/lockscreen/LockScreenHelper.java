package ralmevel.view.view.lockscreen;

import android.os.SystemClock;

import ralmevel.controller.activity.MainActivity;
import ralmevel.controller.mgr.account.LoginManager;
import ralmevel.model.data.LockFrom;
import ralmevel.model.data.LockRequest;
import ralmevel.model.session.AppInfo;
import ralmevel.model.session.UserSession;
import ralmevel.view.fragment.topcontent.FragmentLock;
import ralmevel.view.page.ClassPage;
import ralmevel.view.page.FragmentId;
import ralmevel.view.page.FrameSpec;
import ralmevel.view.page.FrameType;
import ralmevel.view.page.HidePageOption;

/**
 * Locks the app after it has been away longer than the chosen lock time (SettingSP
 * int_applock_time), when a lock pattern is set. The main activity reports when it leaves and
 * comes back; the lock page (LockFrom.Timelock) calls unlock() on the right pattern.
 */
public class LockScreenHelper {
    private static long leftAt;
    private static boolean locked;

    /** The app went to the background (or the screen went off). */
    public static void onActivityPause() {
        leftAt = SystemClock.elapsedRealtime();
    }

    /** The app is back: shows the lock page when it was away for the lock time or longer. */
    public static void onActivityResume() {
        long away = SystemClock.elapsedRealtime() - leftAt;
        UserSession session = UserSession.getInstance();
        if (leftAt == 0 || locked || !session.bound || !LoginManager.hasPassword())
            return;
        if (session.applockTime > 0 && away >= session.applockTime)
            lock();
    }

    public static boolean isLocked() {
        return locked;
    }

    private static void lock() {
        MainActivity activity = AppInfo.getMainActivity();
        if (activity == null)
            return;
        locked = true;
        FrameSpec frame = new FrameSpec(FrameType.Fullscreen, 1, false, null);
        frame.add(new HidePageOption(new ClassPage(FragmentLock.class), new LockRequest(LockFrom.Timelock),
                FragmentId.Fullscreen, null));
        activity.act(frame);
    }

    /** Closes the lock page opened by the idle lock; does nothing when it is not shown. */
    public static void unlock() {
        if (!locked)
            return;
        locked = false;
        leftAt = 0;
        MainActivity activity = AppInfo.getMainActivity();
        if (activity != null)
            activity.back();
    }
}
