/*
 * Chooses the first page after startup. After loading the session and registering for push, it
 * shows the introduction once; after that it shows the unlock page or main screen for a bound
 * session, and the login form otherwise.
 */
package ralmevel.view.fragment;

import android.content.SharedPreferences;

import com.tencent.android.tpush.XGPushManager;

import ralmevel.controller.mgr.account.LoginManager;
import ralmevel.controller.mgr.corp.CorpManager;
import ralmevel.model.session.AppInfo;
import ralmevel.model.session.SessionLoader;
import ralmevel.model.sp.AppSP;
import ralmevel.view.fragment.contact.ContactSyncTask;

class StartupPostInitRunnable
    implements Runnable
{

    StartupPostInitRunnable(FragmentStartup fragment)
    {
        super();
        startup = fragment;
    }

    @Override
    public void run()
    {
        SessionLoader.loadSession();
        XGPushManager.registerPush(startup.mainActivity);
        // A missing int_introduce_version reads as 0, so only a stored 1 skips the introduction;
        // the branch below stores 1, so the next start skips it.
        boolean isUpdated = AppSP.instance.getInt("int_introduce_version", 0) ==  1;
        if (!isUpdated)
        {
        	startup.openIntroduction();
            SharedPreferences.Editor editor = AppSP.instance.edit();
            editor.putInt("int_introduce_version", 1);
            // commit writes synchronously on this thread.
            editor.commit();
        } 
        else if (startup.bound)
        {
        	AppInfo.mainActivity.asyncInitData(true);
        	boolean hasPass = LoginManager.hasPassword();
        	if (hasPass)
            {
                startup.openUnlock();
            } 
        	else 
            {
            	// int_cid defaults to 0 when absent. Without corp data for it, registerListener is
            	// called instead of showing the main screen.
            	if (CorpManager.getInstance().hasCorpData(startup.accountSp.getInt("int_cid", 0)))
                {
                    (new ContactSyncTask()).execute(new Void[] {
                        null
                    });
                    AppInfo.mainActivity.showMain();
                    startup.releaseBackground();
                } else{
                	startup.registerListener();
                }
            }
        } else{
            startup.openLoginFill();
        }
    }

    final FragmentStartup startup;
}
