/*
 * Background thread for first launch. It reports a launch event, sets up crash reporting unless
 * the environment flag is set, marks AppInfo.launched and resumes startup through
 * FragmentStartup.startAfterDelay(null).
 */
package ralmevel.view.fragment;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.beacon.event.UserAction;
import com.tencent.feedback.eup.CrashReport;

import ralmevel.model.session.AppInfo;
import ralmevel.model.sp.AppEnvironment;

class StartupInitThread extends Thread
{

    StartupInitThread(FragmentStartup fragment)
    {
        super();
        startup = fragment;
    }

    @Override
    public void run()
    {
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_DEFAULT);
        reportLaunchEvent(false);
        if (!AppEnvironment.isEnvironmentSet())
        {
            CrashReport.initCrashReport(AppInfo.application);
        }
        // Set before startAfterDelay, so a later StartupMainRunnable takes the 2000 ms path
        // instead of starting this thread again.
        AppInfo.launched.set(true);
        startup.startAfterDelay(null);
    }

    private void reportLaunchEvent(boolean flag)
    {
        Activity activity = startup.getActivity();
        UserAction.initUserAction(activity, true);
        Bundle bundle = AppInfo.getMetaData();
        // Bundle.getInt returns 0 for a missing key, so absent meta-data gives a channel ID and
        // user ID of "0".
        String channelId = bundle.getInt("CHANNEL_DENGTA") + "";
        UserAction.setChannelID(channelId);
        int i = bundle.getInt("USER_ID");
        UserAction.setUserID(i + "");
        UserAction.onUserAction("action_launch_app", true, -1L, -1L, null, true);
    }

    final FragmentStartup startup;
}
