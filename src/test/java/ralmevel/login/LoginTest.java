/*
 * Covers the login screen and the gesture lock against StandInServer. freshProcessState resets
 * static state before each test. Helpers type on the login page, advance the main looper for the
 * SMS countdown, and draw patterns on LockView by touch. They also simulate WeChat's answer by
 * stopping MainActivity, running WXEntryActivity with a SendAuth response, then restarting it.
 * WeChat sign-in and token errors go through a loopback HTTP server set as ralmevel.baseUrl. Lock
 * tests either seed AccountSP and SettingSP directly or set a pattern from Settings, then check
 * where a launch or resume lands.
 */
package ralmevel.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.esecureshark.MESecure.CSESecureUserWXBind;
import com.tencent.esecureshark.MESecure.WeiXinInfo;
import com.tencent.ralmevel.R;
import com.tencent.ralmevel.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

import ralmevel.AppTestBase;
import ralmevel.controller.activity.MainActivity;
import ralmevel.controller.function.countdown.CountdownTimer;
import ralmevel.model.database.ContactLocalDb;
import ralmevel.model.sp.AccountSP;
import ralmevel.model.sp.SettingSP;
import ralmevel.model.sp.WXSP;
import ralmevel.view.fragment.FragmentNavigation;
import ralmevel.view.fragment.FragmentServiceArgument;
import ralmevel.view.fragment.account.FragmentJoinWizard;
import ralmevel.view.fragment.navigation.FragmentSetting;
import ralmevel.view.fragment.topcontent.FragmentLock;
import ralmevel.view.fragment.topcontent.FragmentLoginFill;
import ralmevel.view.view.lock.LockView;
import ralmevel.view.view.lockscreen.LockScreenHelper;
import ralmevel.view.view.tips.TipDialog;
import standin.server.ServerState;
import standin.server.StandInServer;

/** The SMS code, sign-in by phone and code, the licence, WeChat sign-in and the gesture lock. */
public class LoginTest extends AppTestBase {

    /** The countdown, the idle lock, the loading dialog, the WeChat name and the WeChat stand-in keep static state; a new process would not. */
    @Before
    public void freshProcessState() {
        // Clears the stored WeChat preferences left by earlier tests.
        WXSP.instance.resetPrefs();
        // Drops any countdown left running, so its ticks cannot touch this test's login page.
        CountdownTimer.tickRunnable = null;
        CountdownTimer.fragmentRef = null;
        // Resets the idle lock's last-left time and locked flag, so the lock starts as in a new
        // process.
        ReflectionHelpers.setStaticField(LockScreenHelper.class, "leftAt", 0L);
        ReflectionHelpers.setStaticField(LockScreenHelper.class, "locked", false);
        // Forgets any loading dialog an earlier test left behind.
        ReflectionHelpers.setStaticField(TipDialog.class, "dialog", null);
        // WeChat starts out not installed; tests that need it set it installed themselves.
        WXAPIFactory.setInstalledForTests(false);
    }

    /**
     * The latest toast's text, or null when none has been shown since the last reset.
     */
    private String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private void advance(int seconds) {
        // Runs main-looper tasks that fall due within the given seconds, which drives the
        // countdown.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        settle();
    }

    /** Draws a pattern on the lock view with one finger, passing over the points ("0124": indexes row by row). */
    private void draw(String pattern) {
        LockView lock = view(R.id.fragment_lock_view);
        // Cells are square and sized by the shorter side; the 3x3 grid is centred in the view.
        float cell = Math.min(lock.getWidth(), lock.getHeight()) / 3f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < pattern.length(); i++) {
            int p = pattern.charAt(i) - '0';
            // Worked example, 300x300 view: cell is 100, so point 4 (column 1, row 1) is at (150,
            // 150) and point 2 is at (250, 50). Digits outside 0 to 8 fall off the grid.
            float x = (lock.getWidth() - cell * 3) / 2 + cell * (p % 3) + cell / 2;
            float y = (lock.getHeight() - cell * 3) / 2 + cell * (p / 3) + cell / 2;
            // The first point goes down and the rest move; an up follows the last point. Every
            // event shares time t.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            lock.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
            if (i == pattern.length() - 1) {
                lock.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        settle();
    }

    /** WeChat covers the app, then opens the entry activity with its answer to the login page's request. */
    private void weChatAnswers(int errCode) {
        weChatAnswers(errCode, "login");
    }

    /** As above, for a request sent with this state ("bind" from Settings). */
    private void weChatAnswers(int errCode, String state) {
        // Pauses and stops MainActivity as if WeChat had covered it.
        controller().pause().stop();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = "auth-code";
        resp.state = state;
        Bundle extras = new Bundle();
        // The response travels in the bundle the entry activity reads from its intent.
        resp.toBundle(extras);
        ActivityController<WXEntryActivity> entry = Robolectric.buildActivity(WXEntryActivity.class,
                new Intent().putExtras(extras)).setup();
        // The entry activity must finish at once after passing the answer on.
        assertTrue(entry.get().isFinishing());
        entry.pause().stop().destroy();
        // Brings MainActivity back to resumed, where the answer is acted on.
        controller().restart().start().resume();
        settle();
    }

    /** 微信登录 with WeChat installed; WeChat authorises openid, whose token and user-info calls a loopback server answers. */
    private void weChatLogin(String openid) throws Exception {
        // The same JSON answers both the token call and the user-info call under /sns/.
        byte[] json = ("{\"access_token\":\"t\",\"openid\":\"" + openid + "\",\"nickname\":\"小张\"}").getBytes("UTF-8");
        // Set before launch so the app uses the loopback server.
        System.setProperty("ralmevel.baseUrl", serve("/sns/", json));
        clearSettings(false);
        launch();
        WXAPIFactory.setInstalledForTests(true);
        click(R.id.wx_login_button);
        weChatAnswers(BaseResp.ErrCode.ERR_OK);
        // Polls up to 50 times at 100 ms until a toast shows or the login page is left.
        for (int i = 0; i < 50 && toast() == null && current() instanceof FragmentLoginFill; i++) {
            pass(100);
        }
    }

    private ActivityController<MainActivity> controller() {
        // Reads the shadow's private controller field to drive MainActivity's lifecycle.
        return ReflectionHelpers.getField(Shadows.shadowOf(activity), "controller");
    }

    private ServerState.User userWithCorp(String phone) {
        ServerState state = StandInServer.get().state();
        ServerState.User user = state.addUser(phone, "张三");
        state.addCorp("示例企业", user);
        return user;
    }

    /** Signs in and opens Settings from the drawer. */
    private void openSettings(String phone) {
        userWithCorp(phone);
        signIn(phone);
        click(R.id.topbar_imgbtn_left);
        click(R.id.setting_button);
        // Lets the drawer's delayed page switch run.
        advance(1);
        assertTrue(String.valueOf(current()), current() instanceof FragmentSetting);
    }

    /** In Settings: turns the lock on and draws the pattern twice. */
    private void setPattern(String pattern) {
        click(R.id.security_toggle);
        // Each draw must pass through at least 3 points; the second draw confirms the first.
        assertEquals("请绘制解锁图象，至少3个点", text(R.id.fragment_lock_title_textview));
        draw(pattern);
        assertEquals("再次绘制解锁图象", text(R.id.fragment_lock_title_textview));
        draw(pattern);
    }

    private void startLocked(String pattern) {
        clearSettings(false);
        // Seeds the server with the user and corp first, so the ids exist when written locally.
        ServerState.User user = StandInServer.get().state().addUser("13800000009", "张三");
        ServerState.Corp corp = StandInServer.get().state().addCorp("示例企业", user);
        // Writing the bound flag, corp and user ids directly, with commit before launch, makes the
        // app start signed in.
        AccountSP.instance.edit().putBoolean("boolean_bound", true).putInt("int_cid", corp.id)
                .putInt("int_uid", user.id).commit();
        // A stored pattern makes launch open the lock page.
        SettingSP.instance.edit().putString("string_password", pattern).commit();
        launch();
    }

    @Test
    public void requestVerifyCode() {
        clearSettings(false);
        launch();
        type(R.id.fragment_login_fill_phone, "13800000000");
        click(R.id.fragment_login_fill_verifycode_button);

        assertEquals("已发送验证码", toast());
        // Right after the tap the button shows 59 seconds and cannot be tapped.
        assertEquals("59秒", text(R.id.fragment_login_fill_verifycode_button));
        assertFalse(view(R.id.fragment_login_fill_verifycode_button).isClickable());
        // The server now holds a code for this phone.
        assertNotNull(StandInServer.get().verifyCode("13800000000"));

        // After 60 seconds the countdown ends, and the button resets and can be tapped again.
        advance(60);
        assertEquals("点击获取", text(R.id.fragment_login_fill_verifycode_button));
        assertTrue(view(R.id.fragment_login_fill_verifycode_button).isClickable());
    }

    @Test
    public void phoneMustBeElevenDigits() {
        clearSettings(false);
        launch();
        // With no phone typed the code button cannot be tapped.
        assertFalse("no phone, no code button", view(R.id.fragment_login_fill_verifycode_button).isClickable());

        type(R.id.fragment_login_fill_phone, "12345");
        click(R.id.fragment_login_fill_verifycode_button);

        // Five digits is refused locally, so no code is requested.
        assertEquals("请输入11位手机号码", toast());
        assertNull(StandInServer.get().verifyCode("12345"));
        assertEquals("点击获取", text(R.id.fragment_login_fill_verifycode_button));
    }

    @Test
    public void signInWithCodeReachesMainScreen() {
        ServerState.User user = userWithCorp("13800000001");

        signIn("13800000001");

        assertTrue(String.valueOf(current()), current() instanceof FragmentNavigation);
        // The corp id comes from the server's record, not from local storage.
        int corpId = StandInServer.get().state().corpsOf(user.id).get(0).id;
        assertTrue(AccountSP.instance.getBoolean("boolean_bound", false));
        assertEquals(corpId, AccountSP.instance.getInt("int_cid", 0));
        assertEquals(user.id, AccountSP.instance.getInt("int_uid", 0));
        assertEquals(corpId, user.lastCorpId);
        // Sign-in registers this device for the user.
        assertEquals(user.id, StandInServer.get().state().devices.get(0).userId);
        // A used code is removed from the server.
        assertNull("the code is used up", StandInServer.get().verifyCode("13800000001"));
        assertTrue("contacts synced", ContactLocalDb.mapEmployeesByUid(corpId).containsKey(user.id));
    }

    @Test
    public void wrongCodeShowsServerErrorAndStays() {
        userWithCorp("13800000002");
        clearSettings(false);
        launch();
        type(R.id.fragment_login_fill_phone, "13800000002");
        click(R.id.fragment_login_fill_verifycode_button);
        String code = StandInServer.get().verifyCode("13800000002");
        // Picks a code sure to differ from the real one.
        type(R.id.fragment_login_fill_verifycode_edittext, code.equals("1111") ? "2222" : "1111");
        // The confirm button stays disabled until the licence box is ticked.
        assertFalse("licence not ticked", view(R.id.fragment_login_fill_confirm).isEnabled());
        ((CheckBox) view(R.id.agreed)).performClick();
        settle();
        click(R.id.fragment_login_fill_confirm);

        assertEquals("验证码错误", toast());
        assertTrue(String.valueOf(current()), current() instanceof FragmentLoginFill);
        // After the failure the button text returns to its idle label.
        assertEquals("登录", ((Button) view(R.id.fragment_login_fill_confirm)).getText().toString());
        assertFalse(AccountSP.instance.getBoolean("boolean_bound", false));
    }

    @Test
    public void userWithoutCorpReachesJoinWizard() {
        // A user with no corp is sent to the join wizard.
        StandInServer.get().state().addUser("13800000003", "李四");

        signIn("13800000003");

        assertTrue(String.valueOf(current()), current() instanceof FragmentJoinWizard);
    }

    @Test
    public void licenceLinkOpensAgreement() {
        clearSettings(false);
        launch();
        click(R.id.fragment_login_fill_serviceargument_textview);

        assertTrue(String.valueOf(current()), current() instanceof FragmentServiceArgument);
        assertTrue(texts().toString(), texts().contains(activity.getString(R.string.service_agreement)));
    }

    @Test
    public void weChatLoginAsksWeChatForAuth() {
        clearSettings(false);
        launch();
        click(R.id.wx_login_button);
        // Without WeChat installed only a toast shows and no request is sent.
        assertEquals("请先安装微信", toast());

        WXAPIFactory.setInstalledForTests(true);
        click(R.id.wx_login_button);
        List<BaseReq> sent = WXAPIFactory.sentRequestsForTests();
        assertEquals(1, sent.size());
        // The state "login" marks this request apart from the settings page's "bind".
        assertEquals("login", ((SendAuth.Req) sent.get(0)).state);
    }

    @Test
    public void weChatLoginSignsInBoundUserWithCorp() throws Exception {
        ServerState.User user = userWithCorp("13800000010");
        // bound earlier through Settings (9019)
        StandInServer.get().handle(9019, new CSESecureUserWXBind(null, new WeiXinInfo("wx-open-1", "小张", ""), user.id).toByteArray());

        weChatLogin("wx-open-1");

        assertTrue(String.valueOf(current()), current() instanceof FragmentNavigation);
        assertEquals(user.id, AccountSP.instance.getInt("int_uid", 0));
        assertEquals(StandInServer.get().state().corpsOf(user.id).get(0).id, AccountSP.instance.getInt("int_cid", 0));
    }

    @Test
    public void weChatLoginUnboundAccountStaysOnLogin() throws Exception {
        weChatLogin("wx-open-2");

        // An openid bound to no user leaves the app on the login page, unbound.
        assertEquals("该微信未绑定帐号，请用手机号登录", toast());
        assertTrue(String.valueOf(current()), current() instanceof FragmentLoginFill);
        assertFalse(AccountSP.instance.getBoolean("boolean_bound", false));
    }

    @Test
    public void weChatDeniedShowsToastOnLogin() {
        clearSettings(false);
        launch();
        WXAPIFactory.setInstalledForTests(true);
        click(R.id.wx_login_button);
        // The button stays disabled while the app waits for WeChat's answer.
        assertFalse(view(R.id.wx_login_button).isEnabled());

        weChatAnswers(BaseResp.ErrCode.ERR_AUTH_DENIED);

        assertEquals("授权被拒绝", toast());
        // A denial enables the button again.
        assertTrue(view(R.id.wx_login_button).isEnabled());
    }

    @Test
    public void weChatSendFailureShowsFailureToastOnLogin() {
        clearSettings(false);
        launch();
        WXAPIFactory.setInstalledForTests(true);
        click(R.id.wx_login_button);

        weChatAnswers(BaseResp.ErrCode.ERR_SENT_FAILED);

        assertEquals("授权失败，请稍后重试", toast());
        // The loading dialog is closed after the failure.
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        assertTrue(view(R.id.wx_login_button).isEnabled());
    }

    @Test
    public void weChatTokenErrorFailsTheBindInSettings() throws Exception {
        // The token call answers with an error body instead of a token.
        byte[] error = "{\"errcode\":40029,\"errmsg\":\"invalid code\"}".getBytes("UTF-8");
        System.setProperty("ralmevel.baseUrl", serve("/sns/", error));
        openSettings("13800000011");
        WXAPIFactory.setInstalledForTests(true);
        // Cleared so the loop below waits for a new toast.
        ShadowToast.reset();
        click(R.id.attach_weixin);

        weChatAnswers(BaseResp.ErrCode.ERR_OK, "bind");
        for (int i = 0; i < 50 && toast() == null; i++) {
            pass(100);
        }

        assertEquals("授权失败，请稍后重试", toast());
        // The bind status keeps its unbound text.
        assertEquals(activity.getString(R.string.no_attach_wx), text(R.id.attach_weixin_status));
    }

    @Test
    public void unlockWithPattern() {
        // The app starts on the lock page because a pattern is stored.
        startLocked("0124");
        assertTrue(String.valueOf(current()), current() instanceof FragmentLock);
        assertEquals("请输入密码", text(R.id.fragment_lock_title_textview));

        draw("0124");

        assertTrue(String.valueOf(current()), current() instanceof FragmentNavigation);
        int corpId = AccountSP.instance.getInt("int_cid", 0);
        assertTrue("contacts synced", ContactLocalDb.mapEmployeesByUid(corpId).containsKey(
                AccountSP.instance.getInt("int_uid", 0)));
    }

    @Test
    public void wrongOrShortPatternStaysLockedAndForgotLogsOut() {
        startLocked("0124");
        // Three points that do not match give the wrong-pattern toast.
        draw("012");
        assertEquals("密码输入错误，请重新输入", toast());
        // Under 3 points gives the too-short toast instead.
        draw("01");
        assertEquals("请输入3位以上位锁屏密码", toast());
        assertTrue(String.valueOf(current()), current() instanceof FragmentLock);

        // Forgetting the pattern signs out and clears the stored pattern.
        click(R.id.fragment_lock_forget_password);

        assertTrue(String.valueOf(current()), current() instanceof FragmentLoginFill);
        assertFalse(AccountSP.instance.getBoolean("boolean_bound", false));
        assertEquals("", SettingSP.instance.getString("string_password", ""));
    }

    @Test
    public void setPatternFromSettings() {
        openSettings("13800000004");

        setPattern("0124");

        assertTrue(String.valueOf(current()), current() instanceof FragmentSetting);
        assertEquals("0124", SettingSP.instance.getString("string_password", ""));
        assertTrue(((android.widget.ToggleButton) view(R.id.security_toggle)).isChecked());
    }

    @Test
    public void changeNeedsOldPatternAndMatchingConfirmOffClears() {
        openSettings("13800000005");
        setPattern("0124");

        click(R.id.code_layout);
        // Changing the pattern first asks for the old one; a wrong old pattern is refused.
        assertEquals("请绘制旧的锁屏图像", text(R.id.fragment_lock_title_textview));
        draw("0125");
        assertEquals("您输入的旧密码不正确！", toast());
        draw("0124");
        // Two new patterns that differ are refused, and the stored pattern stays 0124.
        draw("678");
        draw("876");
        assertEquals("两次密码不一样，请重新绘制", toast());
        assertEquals("0124", SettingSP.instance.getString("string_password", ""));
        draw("678");
        draw("678");
        assertTrue(String.valueOf(current()), current() instanceof FragmentSetting);
        assertEquals("678", SettingSP.instance.getString("string_password", ""));

        // Turning the lock off clears the stored pattern.
        click(R.id.security_toggle);
        assertEquals("图案密码已关闭", toast());
        assertEquals("", SettingSP.instance.getString("string_password", ""));
    }

    @Test
    public void autoLockAfterIdle() {
        openSettings("13800000006");
        setPattern("0124");

        controller().pause();
        // Four minutes away does not lock.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(4));
        controller().resume();
        settle();
        assertTrue("4 min is under the lock time", current() instanceof FragmentSetting);

        controller().pause();
        // The idle time counts from the second pause, so five minutes away locks.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(5));
        controller().resume();
        settle();
        assertTrue(String.valueOf(current()), current() instanceof FragmentLock);
        // Unlocking returns to the page that was open, settings.
        draw("0124");
        assertTrue(String.valueOf(current()), current() instanceof FragmentSetting);
    }
}
