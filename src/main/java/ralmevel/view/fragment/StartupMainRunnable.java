/*
 * Records the hosting MainActivity, then either waits 2000 ms on a launch that has already run or
 * starts StartupInitThread for first-launch setup.
 */
package ralmevel.view.fragment;

import ralmevel.controller.activity.MainActivity;
import ralmevel.model.session.AppInfo;

class StartupMainRunnable
    implements Runnable
{

    StartupMainRunnable(FragmentStartup fragment)
    {
        super();
        startup = fragment;
    }

    @Override
    public void run()
    {
        startup.mainActivity = (MainActivity)startup.getActivity();
        // Registered in AppInfo before either branch, since later startup steps reach the activity
        // through AppInfo.mainActivity.
        AppInfo.setMainActivity(startup.mainActivity);
        if (AppInfo.launched.get())
        {
        	startup.startAfterDelay(2000L);
            return;
        }
        else{
            (new StartupInitThread(startup)).start();
            return;
        }
    }

    final FragmentStartup startup;
}
