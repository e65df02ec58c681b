/*
 * Tests the settings page reached from the drawer against the server's SettingHandlers area.
 * publishVersion stores a newest-version record under key 1, and the page reads it on opening to
 * show the update status. Update downloads use a loopback HTTP server through serve, and
 * installerStarted polls the Robolectric application for the install intent the app starts.
 * Feedback, the about page with its licence and logo taps, and a refused WeChat bind are covered
 * as well.
 */
package ralmevel.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.tencent.esecureshark.MESecure.CSESecureUserWXBind;
import com.tencent.esecureshark.MESecure.SC_ClientVersionInfo;
import com.tencent.esecureshark.MESecure.WeiXinInfo;
import com.tencent.ralmevel.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import ralmevel.model.session.AppInfo;
import ralmevel.view.fragment.FragmentAbout;
import ralmevel.view.fragment.FragmentFeedback;
import ralmevel.view.fragment.navigation.FragmentSetting;
import ralmevel.view.fragment.navigation.FragmentVersionUpdate;
import standin.server.ServerState;
import standin.server.SettingHandlers;
import standin.server.StandInServer;

/** Settings, from the drawer: check for an update, feedback, about, binding WeChat. */
public class SettingsTest extends HomeTestBase {

    /** The local broadcast manager is kept for a process, so an earlier test's settings page (never paused) would also hear this test's WeChat broadcasts. */
    @org.junit.Before
    public void freshBroadcastManager() {
        // With the field nulled, getInstance builds a new manager, so only receivers registered
        // from here on hear broadcasts.
        org.robolectric.util.ReflectionHelpers.setStaticField(android.support.v4.content.LocalBroadcastManager.class, "mInstance", null);
    }

    /**
     * Precondition: signed in. The 500 ms wait lets the drawer's delayed page switch run.
     */
    private void openSettings() {
        openDrawer();
        tap(page(R.id.setting_button));
        wait(500);
        assertTrue(String.valueOf(current()), current() instanceof FragmentSetting);
    }

    private SettingHandlers.Area settingArea() {
        return state.area(SettingHandlers.Area.class);
    }

    /**
     * Each call replaces the record under key 1, so the last call wins.
     */
    private void publishVersion(int version) {
        SC_ClientVersionInfo info = new SC_ClientVersionInfo();
        info.dType = 1;
        info.version = version;
        info.desc = "修复了若干问题";
        // A relative path; openUpdateServing replaces it with the loopback server's address.
        info.downPath = "/update.apk";
        settingArea().newest.put(1, info);
    }

    private String text(int id) {
        return ((TextView) page(id)).getText().toString();
    }

    @Test
    public void checkUpdateWithNewerVersionOpensUpdatePage() {
        signInMember();
        // Any value above AppInfo.versionCode is newer; formatVersion gives the text the page is
        // expected to show.
        int newer = AppInfo.versionCode + 20003;
        publishVersion(newer);

        openSettings();

        String shown = ralmevel.controller.mgr.version.VersionManager.formatVersion(newer);
        assertEquals(shown, text(R.id.update_status));
        assertEquals(View.VISIBLE, page(R.id.update_new_icon).getVisibility());

        tap(page(R.id.check_update));

        assertTrue(String.valueOf(current()), current() instanceof FragmentVersionUpdate);
        assertEquals(shown, text(R.id.update_new_version));
        assertEquals("修复了若干问题", text(R.id.update_info));
    }

    /** A newer version whose package the loopback server serves; the member opens its update page. */
    private byte[] openUpdateServing() throws Exception {
        // Arbitrary bytes, compared with the downloaded file afterwards.
        byte[] apk = "update package".getBytes("UTF-8");
        String server = serve("/update.apk", apk);
        signInMember();
        publishVersion(AppInfo.versionCode + 20003);
        // Rewritten after publishVersion, because that method always sets the relative path.
        settingArea().newest.get(1).downPath = server + "/update.apk";
        openSettings();
        tap(page(R.id.check_update));
        return apk;
    }

    /** The installer intent the app starts once the download has ended, or null after about two seconds. */
    private android.content.Intent installerStarted() throws InterruptedException {
        // Polls up to 100 times at 20 ms, about 2 seconds. getNextStartedActivity consumes each
        // intent it returns.
        android.content.Intent install = null;
        org.robolectric.shadows.ShadowApplication app = org.robolectric.Shadows.shadowOf(
                org.robolectric.RuntimeEnvironment.getApplication());
        for (int i = 0; i < 100 && install == null; i++) {
            Thread.sleep(20);
            settle();
            install = app.getNextStartedActivity();
        }
        return install;
    }

    @Test
    public void updateDownloadsAfterTheNoWifiConfirmAndOpensTheInstaller() throws Exception {
        byte[] apk = openUpdateServing();
        tap(page(R.id.update_button));
        // The test expects a confirm dialog before any download starts.
        android.app.Dialog noWifi = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(noWifi.isShowing());
        tap(noWifi.findViewById(R.id.update_continue));
        android.content.Intent install = installerStarted();

        assertTrue(install != null);
        assertEquals(android.content.Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The intent's data path must name update.apk, and its contents must equal the served
        // bytes.
        java.io.File file = new java.io.File(install.getData().getPath());
        assertEquals("update.apk", file.getName());
        assertTrue(java.util.Arrays.equals(apk, java.nio.file.Files.readAllBytes(file.toPath())));
    }

    @Test
    public void updateLeftWhileDownloadingStillOpensTheInstallerOnTheApk() throws Exception {
        byte[] apk = openUpdateServing();
        tap(page(R.id.update_button));

        // continue past the no-Wi-Fi dialog and leave the page before the download ends
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.update_continue).performClick();
        activity.back();
        settle();
        // Back lands on settings while the download keeps running.
        assertTrue(String.valueOf(current()), current() instanceof FragmentSetting);
        android.content.Intent install = installerStarted();

        assertTrue("the installer was not opened", install != null);
        java.io.File file = new java.io.File(install.getData().getPath());
        assertEquals("update.apk", file.getName());
        assertTrue(java.util.Arrays.equals(apk, java.nio.file.Files.readAllBytes(file.toPath())));
    }

    @Test
    public void checkUpdateWithoutNewerVersionStaysOnSettings() {
        signInMember();
        // The same version as the app counts as up to date, so the icon is hidden and the tap
        // stays on settings.
        publishVersion(AppInfo.versionCode);

        openSettings();

        assertEquals("已是最新版本", text(R.id.update_status));
        assertEquals(View.GONE, page(R.id.update_new_icon).getVisibility());
        tap(page(R.id.check_update));
        assertTrue(String.valueOf(current()), current() instanceof FragmentSetting);
    }

    @Test
    public void updatePublishedWhileAwayIsOfferedOnReturn() {
        signInMember();
        publishVersion(AppInfo.versionCode);
        openSettings();
        assertEquals("已是最新版本", text(R.id.update_status));
        tap(page(R.id.about));

        int newer = AppInfo.versionCode + 20003;
        // Published while the about page covers settings; going back must make settings read the
        // status again.
        publishVersion(newer);
        activity.back();
        settle();

        assertEquals(ralmevel.controller.mgr.version.VersionManager.formatVersion(newer), text(R.id.update_status));
        tap(page(R.id.check_update));
        assertTrue(String.valueOf(current()), current() instanceof FragmentVersionUpdate);
    }

    @Test
    public void feedbackReachesTheServer() {
        signInMember();
        openSettings();
        tap(page(R.id.feedback));
        assertTrue(String.valueOf(current()), current() instanceof FragmentFeedback);

        // type fills the field before the confirm tap sends it.
        type(R.id.main_feedback_content, "希望增加夜间模式");
        tap(page(R.id.main_feedback_confirm));

        assertEquals(1, settingArea().feedbacks.size());
        assertEquals("希望增加夜间模式", settingArea().feedbacks.get(0).content);
        // The feedback is recorded with the signed-in user's id.
        assertEquals(user.id, settingArea().feedbacks.get(0).userId);
        assertEquals("反馈成功，感谢您的关注与支持！", ShadowToast.getTextOfLatestToast());
        assertTrue(String.valueOf(current()), current() instanceof FragmentSetting);
    }

    @Test
    public void emptyFeedbackSendsNothing() {
        signInMember();
        openSettings();
        tap(page(R.id.feedback));

        // With no text nothing reaches the server, and the feedback page stays.
        tap(page(R.id.main_feedback_confirm));

        assertTrue(settingArea().feedbacks.isEmpty());
        assertTrue(String.valueOf(current()), current() instanceof FragmentFeedback);
    }

    @Test
    public void blankFeedbackIsRefusedByTheServer() {
        signInMember();
        openSettings();
        tap(page(R.id.feedback));

        // Spaces only are sent, and the server refuses them; the toast carries its message.
        type(R.id.main_feedback_content, "   ");
        tap(page(R.id.main_feedback_confirm));

        assertTrue(settingArea().feedbacks.isEmpty());
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(String.valueOf(current()), current() instanceof FragmentFeedback);
    }

    @Test
    public void aboutShowsTheVersion() {
        signInMember();
        openSettings();

        tap(page(R.id.about));

        assertTrue(String.valueOf(current()), current() instanceof FragmentAbout);
        assertEquals("版本 " + AppInfo.versionName, text(R.id.fragment_about_version));
    }

    @Test
    public void aboutOpensTheLicenceAndItsHiddenPages() throws Exception {
        signInMember();
        openSettings();
        tap(page(R.id.about));

        tap(page(R.id.fragment_about_serviceargument));
        assertTrue(String.valueOf(current()), current() instanceof ralmevel.view.fragment.appmarket.FragmentAppLauncher);
        // Reads the private launchParams field by reflection to check which URL the launcher
        // opens.
        java.lang.reflect.Field params = current().getClass().getDeclaredField("launchParams");
        params.setAccessible(true);
        assertTrue(((ralmevel.model.data.LaunchParams) params.get(current())).url.endsWith("/license.html"));
        activity.back();
        settle();

        // two taps, then a pause: the count starts again, so a third tap opens nothing
        tap(page(R.id.logo));
        tap(page(R.id.logo));
        wait(600);
        tap(page(R.id.logo));
        assertTrue(String.valueOf(current()), current() instanceof FragmentAbout);
        tap(page(R.id.logo));
        tap(page(R.id.logo));
        assertTrue(String.valueOf(current()), current() instanceof ralmevel.view.fragment.FragmentReleaseSetting);
    }

    /** WeChat has authorised the bind asked for on the settings page: the page hears it as a broadcast with the openid. */
    private void weChatAuthorises(String openid) {
        // The broadcast carries the openid extra under the action the settings page listens for.
        android.support.v4.content.LocalBroadcastManager.getInstance(activity).sendBroadcast(
                new android.content.Intent("com.tencent.ralmevel.wx.bind.success").putExtra("openid", openid));
        settle();
    }

    /** Rule: a WeChat account bound to another user is refused (9019), and each attempt shows its error once. */
    @Test
    public void refusedWeChatBindShowsOneErrorPerAttempt() {
        signInMember();
        ServerState.User other = state.addUser("13800000002", "李四");
        // Binds wx-open-1 to another user first, so this member's bind is refused.
        StandInServer.get().handle(9019, new CSESecureUserWXBind(null, new WeiXinInfo("wx-open-1", "李四", ""), other.id).toByteArray());
        openSettings();

        weChatAuthorises("wx-open-1");
        // Clearing toasts between the two attempts makes the count below cover only the second
        // attempt.
        ShadowToast.reset();
        weChatAuthorises("wx-open-1");

        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("该微信已绑定其他帐号", ShadowToast.getTextOfLatestToast());
    }
}
