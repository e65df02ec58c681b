package ralmevel.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ToggleButton;

import com.tencent.ralmevel.R;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import ralmevel.model.data.AppInfo;
import ralmevel.model.database.AppInfoDao;
import ralmevel.model.util.NoticeUrlUtil;
import ralmevel.tasks.TaskTestBase;
import ralmevel.view.fragment.appmarket.FragmentAppLauncher;
import ralmevel.view.fragment.myapp.FragmentAppManagement;
import ralmevel.view.fragment.myapp.FragmentAppNoticeConf;
import standin.server.AppHandlers;
import standin.server.ServerState;

/** The app market and its bridge, my apps, and the per-app notice switch. */
public class AppJobsTest extends TaskTestBase {
    static final long EXPENSE = 3001;

    ServerState.User user;
    ServerState.Corp corp;

    AppHandlers.Area apps() {
        return state().area(AppHandlers.Area.class);
    }

    /** A corp owner who has installed the market's expense app besides the built-in ones. */
    void seed() {
        user = state().addUser("13800000001", "张三");
        corp = state().addCorp("示例企业", user);
        apps().addApp(EXPENSE, "报销", "expense", "http://apps.example/expense", "欢迎使用", "Corp/Expense",
                AppHandlers.OPERA_MARKET);
        apps().install(corp.id, user.id, EXPENSE);
    }

    AppInfo localApp(long appId) {
        for (AppInfo app : AppInfoDao.getAppList(corp.id, user.id)) {
            if (app.appId == appId) {
                return app;
            }
        }
        return null;
    }

    /** The drawer's app store opens the market page; the page's bridge calls save apps and get the user. */
    @Test
    public void appStoreOpensMarketAndBridgeSavesAppsAndSendsUser() {
        seed();
        signIn(user.phone);
        tapDrawer(R.id.app_store);
        assertTrue(String.valueOf(current()), current() instanceof FragmentAppLauncher);
        assertEquals(NoticeUrlUtil.baseUrl() + "/m/appmarket/index.html", shadowWeb().getLastLoadedUrl());

        bridge("installAppNotice", "{\"type\":\"add\",\"appList\":[{\"name\":\"考勤统计\",\"id\":\"3002\","
                + "\"alias\":\"Corp/Stat\",\"icon\":\"stat\",\"path\":\"http://apps.example/stat\",\"expired\":\"0\","
                + "\"message\":\"新应用\",\"installDate\":\"2026-01-01\"}]}");
        AppInfo saved = localApp(3002);
        assertNotNull(saved);
        assertEquals("考勤统计", saved.name);

        bridge("getUserInfo", "{\"callback\":\"cb7\"}");
        String answer = shadowWeb().getLastLoadedUrl();
        assertTrue(answer, answer.startsWith("javascript:window._byod_callback_(\"cb7\","));
        assertTrue(answer, answer.contains("\"userId\": \"" + user.id + "\""));
    }

    /** Rule: a bridge call with bad JSON or without "?" does nothing (no answer to the page, no crash). */
    @Test
    public void bridgeCallWithBadJsonIsIgnored() {
        seed();
        signIn(user.phone);
        tapDrawer(R.id.app_store);

        bridge("getUserInfo", "{\"callback\":");
        assertEquals(NoticeUrlUtil.baseUrl() + "/m/appmarket/index.html", shadowWeb().getLastLoadedUrl());
        assertTrue(current() instanceof FragmentAppLauncher);

        shadowWeb().getWebChromeClient().onConsoleMessage(new android.webkit.ConsoleMessage(
                "byod://getUserInfo", "", 1, android.webkit.ConsoleMessage.MessageLevel.LOG));
        settle();
        assertEquals(NoticeUrlUtil.baseUrl() + "/m/appmarket/index.html", shadowWeb().getLastLoadedUrl());
        assertTrue(current() instanceof FragmentAppLauncher);
    }

    GridView grid() {
        return pageView(R.id.userGridView);
    }

    int cellOf(String name) {
        GridView grid = grid();
        for (int i = 0; i < grid.getCount(); i++) {
            Object item = grid.getItemAtPosition(i);
            if (item instanceof ralmevel.model.data.CustomizeAppItem
                    && name.equals(((ralmevel.model.data.CustomizeAppItem) item).appName)) {
                return i;
            }
        }
        return -1;
    }

    /** A finger held on the cell until the grid's long press fires, then lifted. */
    void longPress(int position) {
        GridView grid = grid();
        View cell = grid.getChildAt(position - grid.getFirstVisiblePosition());
        float x = cell.getLeft() + cell.getWidth() / 2f;
        float y = cell.getTop() + cell.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0);
        grid.dispatchTouchEvent(e);
        pass(ViewConfiguration.getLongPressTimeout() + 200);
        e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0);
        grid.dispatchTouchEvent(e);
        pass(300);
    }

    /** Edit mode's delete mark on the cell, then 删除 in the menu. */
    void deleteCell(String name) {
        GridView grid = grid();
        View cell = grid.getChildAt(cellOf(name) - grid.getFirstVisiblePosition());
        View remove = cell.findViewById(R.id.remove_imageview);
        assertEquals(View.VISIBLE, remove.getVisibility());
        remove.performClick();
        settle();
        ShadowAlertDialog dialog = Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        dialog.clickOnItem(0);
        pass(600);
    }

    void openMyApps() {
        signIn(user.phone);
        tapDrawer(R.id.app_mgr);
        assertTrue(String.valueOf(current()), current() instanceof FragmentAppManagement);
        pass(400);
    }

    /** My apps shows the installed apps (9751); long press, delete uninstalls (9755) and the grid drops it. */
    @Test
    public void myAppsGridShowsAppsAndDeleteUninstalls() {
        seed();
        openMyApps();
        assertTrue(texts().toString(), texts().contains("报销"));
        assertTrue(texts().contains("公告"));

        longPress(cellOf("报销"));
        deleteCell("报销");

        assertNull(apps().find(corp.id, user.id, EXPENSE));
        assertEquals(-1, cellOf("报销"));
        assertNull(localApp(EXPENSE));
        assertTrue(cellOf("公告") >= 0);
    }

    /** Rule: deleting an app the server no longer holds (uninstalled elsewhere) is refused, and the grid follows the server. */
    @Test
    public void deletingAnAppNotInstalledFollowsTheServer() {
        seed();
        openMyApps();
        apps().appsOf(corp.id, user.id).remove(apps().find(corp.id, user.id, EXPENSE));

        longPress(cellOf("报销"));
        deleteCell("报销");

        assertEquals(-1, cellOf("报销"));
        assertTrue(cellOf("公告") >= 0);
    }

    /** From the settings page, opens its messages row (the app notice page) and returns the notice switch of app name. */
    ToggleButton openNoticeSwitch(String name) {
        clickOnPage(R.id.need_review_message);
        assertTrue(String.valueOf(current()), current() instanceof FragmentAppNoticeConf);
        pass(300);

        ListView list = pageView(R.id.app_nocite_list);
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (findShownText(list.getChildAt(i), name) != null) {
                row = list.getChildAt(i);
            }
        }
        assertNotNull(texts().toString(), row);
        return row.findViewById(R.id.app_receive);
    }

    /** Settings' messages row lists the apps; switching one app's notices off is saved for it alone (9757). */
    @Test
    public void noticeSwitchIsSavedPerApp() {
        seed();
        signIn(user.phone);
        tapDrawer(R.id.setting_button);
        ToggleButton receive = openNoticeSwitch("报销");
        assertTrue(receive.isChecked());
        receive.performClick();
        pass(300);

        assertTrue(apps().find(corp.id, user.id, EXPENSE).pushClosed);
        assertFalse(apps().find(corp.id, user.id, 2008).pushClosed);
        assertFalse(localApp(EXPENSE).receivePush);
        assertTrue(localApp(2008).receivePush);
    }

    /** Rule: a switch the server refuses (the app was uninstalled elsewhere) is reported once, though the page was opened and used before (9757). */
    @Test
    public void refusedNoticeSwitchIsReportedOnce() {
        seed();
        signIn(user.phone);
        tapDrawer(R.id.setting_button);
        openNoticeSwitch("报销").performClick();
        pass(300);
        activity.back();
        settle();

        ToggleButton receive = openNoticeSwitch("报销");
        apps().appsOf(corp.id, user.id).remove(apps().find(corp.id, user.id, EXPENSE));
        ShadowToast.reset();
        receive.performClick();
        pass(300);

        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("该应用未安装", ShadowToast.getTextOfLatestToast());
    }
}
