/*
 * Drives the phone check as a signed-in member. A long press on About's security entry opens it,
 * and the first scan stops at the prompt to install the security app. The test then fakes that app
 * in Robolectric's package and activity-manager shadows and broadcasts its install, which the
 * page's receiver answers by scanning again. Backing out twice must land on About with the
 * receiver's static field cleared.
 */
package ralmevel.admin;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.tencent.ralmevel.R;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

import ralmevel.controller.function.security.TMSReceiver;
import ralmevel.model.session.AppInfo;
import ralmevel.view.fragment.FragmentAbout;

/** The phone check, from About's long press on 手机安全. */
public class SecurityTest extends AdminTestBase {

    @Test
    public void checkOffersTheSecurityAppThenScansOnceItIsInstalled() throws Exception {
        signInMember();
        openAbout();
        // performLongClick returns true only when a long-click listener handled the press, so this
        // also checks that the entry reacts to it.
        assertTrue(page(R.id.fragment_security_entrance).performLongClick());
        settle();
        tap(page(R.id.fragment_security_check));
        scanUntil("需要先安装并运行手机管家");
        assertTrue(texts().toString(), texts().containsAll(java.util.Arrays.asList("应用锁", "Root检测",
                "未安装手机管家，点击下载", "病毒扫描", "SD卡风险扫描")));

        // the security app is installed and runs: the page's receiver starts the check again. The app keeps the
        // first test's Application in AppInfo.application (one process, one Application), so it is set up there.
        Application app = AppInfo.application;
        // The versionName is the text the page is expected to show in brackets, and the process
        // name matches the running process set below, so the app counts as both installed and
        // running.
        PackageInfo tms = new PackageInfo();
        tms.packageName = "com.tencent.qqpimsecure";
        tms.versionName = "6.1.2";
        tms.applicationInfo = new ApplicationInfo();
        tms.applicationInfo.packageName = tms.packageName;
        tms.applicationInfo.processName = tms.packageName;
        shadowOf(app.getPackageManager()).installPackage(tms);
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = tms.packageName;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(process));
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + tms.packageName)));
        // Counted after the install, so the expected total includes the faked package.
        int packages = app.getPackageManager().getInstalledPackages(0).size();
        scanUntil("已扫描0个，未发现风险");
        assertTrue(texts().contains("手机管家已安装并运行(6.1.2)"));
        assertTrue(texts().contains("已扫描" + packages + "个，未发现风险"));

        activity.back();
        settle();
        activity.back();
        settle();
        assertTrue(String.valueOf(current()), current() instanceof FragmentAbout);
        assertNull(ReflectionHelpers.getStaticField(TMSReceiver.class, "receiver"));
    }

    /** Lets the check's thread run until the page shows text. */
    private void scanUntil(String text) throws InterruptedException {
        // Polls at most 100 times, sleeping 50 ms of real time for the check's thread and then
        // advancing the main looper by 100 ms. It gives up after about five seconds, and the
        // assert below then prints the page's texts.
        for (int i = 0; i < 100 && !texts().contains(text); i++) {
            Thread.sleep(50);
            pass(100);
        }
        assertTrue(texts().toString(), texts().contains(text));
    }
}
