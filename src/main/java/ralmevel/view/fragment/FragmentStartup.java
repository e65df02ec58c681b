/*
 * Shows the startup splash and decides where to go next. The first onCreateView decodes the
 * background image from a raw resource, sets it on the root view and reads the bound flag from
 * AccountSP. Every onCreateView then posts a StartupMainRunnable 30 ms later. startAfterDelay
 * posts a StartupPostInitRunnable so the splash lasts a set time, and the open methods push the
 * introduction, unlock or login page and drop the background reference. As an ApplyingCorpListener
 * it opens the join-status page for the first applying company found, or the join wizard
 * otherwise.
 */
package ralmevel.view.fragment;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.ralmevel.R;
import com.tencent.esecureshark.MESecure.SCESecureUserFindApplyingCorp;
import com.tencent.esecureshark.MESecure.UFAC_CorpInfo;

import ralmevel.controller.mgr.employee.ApplyingCorpListener;
import ralmevel.controller.mgr.employee.EmployeeTable;
import ralmevel.model.session.AppInfo;
import ralmevel.model.data.LockRequest;
import ralmevel.model.data.LockFrom;
import ralmevel.model.sp.AccountSP;
import ralmevel.model.util.Logger;
import ralmevel.view.fragment.account.FragmentJoinWizard;
import ralmevel.view.fragment.account.joincorp.FragmentJoinCorpStatus;
import ralmevel.view.fragment.topcontent.FragmentLock;
import ralmevel.view.fragment.topcontent.FragmentLoginFill;
import ralmevel.view.page.FragmentId;
import ralmevel.view.page.FrameType;
import ralmevel.view.page.FrameSpec;
import ralmevel.view.page.HidePageOption;
import ralmevel.view.page.ClassPage;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class FragmentStartup extends BaseFragment implements ApplyingCorpListener {
    boolean bound;
    AccountSP accountSp;
    BitmapDrawable backgroundDrawable;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = null;

        if (rootView == null) {
            view = inflater.inflate(R.layout.fragment_startup, container, false);
            rootView = view;
            Resources res = getResources();
            InputStream bgIn = res.openRawResource(R.drawable.background);
            Bitmap mbgBm;
            try {
                // Closing happens in finally whether or not decoding throws, and a failed close is
                // only logged.
                mbgBm = BitmapFactory.decodeStream(bgIn, null, new BitmapFactory.Options());
            } finally {
                try {
                    bgIn.close();
                } catch (IOException e) {
                    Logger.info("close background stream failed: " + e);
                }
            }
            BitmapDrawable loginBgDrawable = new BitmapDrawable(res, mbgBm);
            view.setBackgroundDrawable(loginBgDrawable);
        
            accountSp = AccountSP.instance;
            // Read once per view build with false as the default; a reused view keeps the earlier
            // value.
            bound = accountSp.getBoolean("boolean_bound", false);        
        } else {
            view = rootView;
            ViewGroup parent = (ViewGroup) view.getParent();

            if (parent != null) {
                parent.removeViewInLayout(view);
            }
        }

        // Runs for new and reused views alike, so every onCreateView schedules another
        // StartupMainRunnable 30 ms later.
        startDelayedLaunch(view);
        
        return view;
    }
    
    @Override
    public void onResume() {
        super.onResume();
        
        Logger.infoForObject(this, null);
    }
    
    private void startDelayedLaunch(View view) {
        Runnable delayedAction = new StartupMainRunnable(this);
        view.postDelayed(delayedAction, 30);        
    }


    /**
     * A null delay keeps the splash up for at least 2000 ms since AppInfo.launchTime. For
     * example, 700 ms passed gives 1300 ms, and 2500 ms passed gives -500, which posts at once.
     * Explicit values are used as given.
     */
    void startAfterDelay(Long delayed) {
        StartupPostInitRunnable action = new StartupPostInitRunnable(this);

        if (delayed == null) {
            long delayedMillis = 2000;
            // launchTime is subtracted from elapsedRealtime, so it must come from the same clock.
            long passedTime = SystemClock.elapsedRealtime() - AppInfo.launchTime;
            delayed = delayedMillis - passedTime;
        }

        Logger.info("delayMillis:" + delayed);

        // A delay of zero also goes through post, with no delay.
        if (delayed > 0) {
            AppInfo.mainHandler.postDelayed(action, delayed);
        } else {
            AppInfo.mainHandler.post(action);
        }
    }
    
    final void registerListener() {
        // Registers on the shared EmployeeTable; nothing in this class removes the listener.
        EmployeeTable.getInstance().addListener(this);        
    }

    final void openIntroduction() {
        // Fullscreen frame with true as its flag, where openUnlock passes false; the introduction
        // page gets no argument.
        FrameSpec frame = new FrameSpec(FrameType.Fullscreen, 0, true, null);
        ClassPage target = new ClassPage(FragmentIntroduction.class);
        HidePageOption request = new HidePageOption(target, null, FragmentId.Fullscreen, null);

        frame.add(request);

        mainActivity.act(frame);

        releaseBackground();
    }

    final void openUnlock() {
        FrameSpec frame = new FrameSpec(FrameType.Fullscreen, 0, false, null);
        ClassPage target = new ClassPage(FragmentLock.class);
        // The lock page gets a LockRequest marked as coming from Unlock.
        HidePageOption request = new HidePageOption(target, new LockRequest(LockFrom.Unlock), FragmentId.Fullscreen, null);

        frame.add(request);

        mainActivity.act(frame);

        releaseBackground();
    }
    

    //跳转到登录页面
    final void openLoginFill() {
        openPage(null, FragmentLoginFill.class, 0);
        
        releaseBackground();
    }

    final void releaseBackground() {
        // Drops the drawable reference and asks for a garbage collection, which the runtime may
        // ignore.
        backgroundDrawable = null;
        System.gc();
    }

    
    @Override
    public void onApplyingCorpFound(SCESecureUserFindApplyingCorp scRalmeVelUserFindApplyingCorp) {
        // A null response, a null list or an empty list falls through to the join wizard.
        if (scRalmeVelUserFindApplyingCorp != null && scRalmeVelUserFindApplyingCorp.corpInfo != null &&
                scRalmeVelUserFindApplyingCorp.corpInfo.size() > 0) {
            // Only the first applying company is used, and its cid goes in as a decimal string, so
            // cid 42 becomes "42".
            UFAC_CorpInfo corpInfo = (UFAC_CorpInfo) scRalmeVelUserFindApplyingCorp.corpInfo.get(0);

            int cid = corpInfo.cid;
            
            Map<String, String> args = new HashMap<String, String>();

            args.put("from", "startup");
            args.put("cid", cid + "");
            args.put("cname", corpInfo.cName);
            args.put("adminMobile", corpInfo.ownerMobile);
            args.put("adminName", corpInfo.ownerName);
            args.put("fragmentStack", "1");
            
            openPage(args, FragmentJoinCorpStatus.class, 0);
        } else {
            openPage(true, FragmentJoinWizard.class, 0);
        }
    }

    @Override
    public void onApplyingCorpFailed(String msg) {
        // Failure opens the same join wizard as finding no company; the message is not used.
        openPage(true, FragmentJoinWizard.class, 0);
    }
}
