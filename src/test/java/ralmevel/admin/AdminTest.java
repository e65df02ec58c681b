package ralmevel.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.ralmevel.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import ralmevel.controller.function.profile.ProfileManager;
import ralmevel.controller.mgr.corp.CorpAcceptManager;
import ralmevel.view.fragment.FragmentApp;
import ralmevel.view.fragment.devicemanagement.FragmentAppAdminDeviceManagement;
import ralmevel.view.view.pullrefresh.PullToRefreshListView;
import standin.server.AdminHandlers;
import standin.server.ServerState;
import standin.server.StandInServer;

/**
 * The admin tiles, reached from About's hidden logo taps: who gets them, device management, corp
 * registration approval and the config profiles.
 */
public class AdminTest extends AdminTestBase {

    @Test
    public void operatorReachesTheAdminTilesFromAbout() {
        signInOperator();
        openReleaseSettings();
        tap(page(R.id.app));
        assertTrue(String.valueOf(current()), current() instanceof FragmentApp);
        android.widget.GridView grid = page(R.id.fragment_app_list);
        assertTrue(findText(grid, "企业审核") != null);
        assertTrue(findText(grid, "配置管理") != null);
        assertTrue(findText(grid, "设备管理") != null);
    }

    @Test
    public void aMemberGetsNoAdminTiles() {
        signInMember();
        openReleaseSettings();
        tap(page(R.id.app));
        android.widget.GridView grid = page(R.id.fragment_app_list);
        assertEquals(1, grid.getAdapter().getCount());
        assertTrue(findText(grid, "设备管理") == null);
    }

    /** The admin pages keep their place in statics, as a process does; each test starts as a fresh process. */
    @Before
    public void forgetAdminPages() {
        FragmentAppAdminDeviceManagement.deviceContext = null;
        ProfileManager.clear();
        org.robolectric.util.ReflectionHelpers.setStaticField(CorpAcceptManager.class, "pendingCallbacks", null);
    }

    /** Signs in as the operator and taps the tile titled title on FragmentApp; lets the page's first load run. */
    private void openTile(String title) {
        signInOperator();
        openReleaseSettings();
        tap(page(R.id.app));
        GridView grid = page(R.id.fragment_app_list);
        View tile = findText(grid, title);
        int position = grid.getPositionForView(tile);
        grid.performItemClick(tile, position, grid.getItemIdAtPosition(position));
        settle();
        wait(600);
    }

    /** The list of the current page that shows a row holding text. */
    private ListView listWith(String text) {
        View v = findText(current().getView(), text);
        while (!(v.getParent() instanceof ListView)) {
            v = (View) v.getParent();
        }
        return (ListView) v.getParent();
    }

    /** Taps the shown row holding text, as its list does on a touch. */
    private void tapListRow(String text) {
        ListView list = listWith(text);
        View v = findText(list, text);
        while (v.getParent() != list) {
            v = (View) v.getParent();
        }
        int position = list.getPositionForView(v);
        list.performItemClick(v, position, list.getItemIdAtPosition(position));
        settle();
    }

    private void tapText(String text) {
        tap(findText(current().getView(), text));
        wait(600);
    }

    /** A device bound to a new staff member of corpId. */
    private ServerState.Device deviceOf(String phone, String name, int corpId, String desc) {
        ServerState.User u = state.addUser(phone, name);
        state.addStaff(corpId, u, name, state.corps.get(corpId).rootDeptId, ServerState.ROLE_MEMBER);
        ServerState.Device d = state.bindDevice("phone-" + phone, u.id, corpId);
        d.desc = desc;
        return d;
    }

    /** My, the corp's and the platform's devices by tab; the search narrows the list. */
    @Test
    public void deviceManagementListsDevicesByTab() {
        state = StandInServer.get().state();
        ServerState.Corp other = state.addCorp("另一企业", state.addUser("13900000009", "王五"));
        openTile("设备管理");
        deviceOf("13800000002", "李四", corp.id, "李四的手机");
        deviceOf("13900000003", "赵六", other.id, "赵六的手机");

        tapText("我的设备");
        List<String> mine = texts();
        assertTrue(mine.toString(), mine.contains("张三"));
        assertFalse(mine.contains("李四的手机"));

        tapText("企业设备");
        assertTrue(texts().contains("李四的手机"));
        assertFalse(texts().contains("赵六的手机"));

        tapText("平台设备");
        assertTrue(texts().contains("李四的手机"));
        assertTrue(texts().contains("赵六的手机"));

        EditText search = current().getView().findViewById(R.id.session_search_text);
        search.setText("赵六");
        frames();
        assertFalse(texts().contains("李四的手机"));
        assertTrue(texts().contains("赵六的手机"));
    }

    /** The platform tab loads 100 devices a page; pulling up at the end loads the rest. */
    @Test
    public void deviceManagementLoadsTheNextPageOnPullUp() {
        openTile("设备管理");
        ServerState.User colleague = state.addUser("13800000002", "李四");
        state.addStaff(corp.id, colleague, "李四", corp.rootDeptId, ServerState.ROLE_MEMBER);
        for (int i = 1; i <= 104; i++) {
            state.bindDevice("phone-" + i, colleague.id, corp.id).desc = "设备" + i;
        }
        tapText("平台设备");
        ListView list = listWith("设备1");
        assertEquals(100, list.getAdapter().getCount());

        list.setSelection(99);
        frames();
        PullToRefreshListView pull = (PullToRefreshListView) list.getParent();
        long t = SystemClock.uptimeMillis();
        float x = pull.getWidth() / 2f;
        float y = pull.getHeight() - 10;
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 40, 0));
        }
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y - 400, 0));
        settle();
        assertEquals(105, list.getAdapter().getCount());
    }

    /** Corps a and b await approval; the operator's own corp is approved. */
    private ServerState.Corp[] twoAwaitingCorps() {
        state = StandInServer.get().state();
        ServerState.Corp a = state.addCorp("甲企业", state.addUser("13900000001", "王五"));
        ServerState.Corp b = state.addCorp("乙企业", state.addUser("13900000002", "赵六"));
        return new ServerState.Corp[] {a, b};
    }

    /** The counts and the awaiting list; 受理 takes a corp into process, 通过 approves one. */
    @Test
    public void operatorAcceptsAndApprovesCorpRegistrations() {
        ServerState.Corp[] awaiting = twoAwaitingCorps();
        signInOperatorWithApprovedCorp();
        openEnterpriseManager();
        assertEquals("(2)", ((TextView) page(R.id.await_approve_corp_quantity)).getText().toString());
        assertEquals("(1)", ((TextView) page(R.id.approved_corp_quantity)).getText().toString());
        ListView awaitingList = listWith("乙企业");
        assertEquals(2, awaitingList.getAdapter().getCount());

        tapListRow("甲企业");
        tap(page(R.id.cmd_processing));
        assertEquals("受理成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, awaiting[0].status);
        assertEquals(0, awaiting[1].status);
        assertEquals(1, awaitingList.getAdapter().getCount());
        // the processing tab beside it now lists the accepted corp
        assertTrue(listWith("甲企业") != awaitingList);
        assertEquals("(1)", ((TextView) page(R.id.processing_approve_corp_quantity)).getText().toString());

        tapListRow("乙企业");
        tap(page(R.id.cmd_approved));
        assertEquals("审批通过", ShadowToast.getTextOfLatestToast());
        assertEquals(2, awaiting[1].status);
        assertEquals(0, awaitingList.getAdapter().getCount());
        assertEquals("(0)", ((TextView) page(R.id.await_approve_corp_quantity)).getText().toString());
        assertEquals("(2)", ((TextView) page(R.id.approved_corp_quantity)).getText().toString());
    }

    /** After 受理 of the first of three awaiting corps, 通过 on the third (now the second row) approves that corp. */
    @Test
    public void approvingARowAfterAnAcceptApprovesThatCorp() {
        state = StandInServer.get().state();
        // newest first: the rows read 甲, 乙, 丙
        ServerState.Corp third = state.addCorp("丙企业", state.addUser("13900000003", "钱七"));
        ServerState.Corp second = state.addCorp("乙企业", state.addUser("13900000002", "赵六"));
        ServerState.Corp first = state.addCorp("甲企业", state.addUser("13900000001", "王五"));
        signInOperatorWithApprovedCorp();
        openEnterpriseManager();
        ListView awaitingList = listWith("丙企业");
        assertEquals(3, awaitingList.getAdapter().getCount());

        tapListRow("甲企业");
        tap(page(R.id.cmd_processing));
        assertEquals("受理成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, first.status);
        assertEquals(2, awaitingList.getAdapter().getCount());

        tapListRow("丙企业");
        tap(page(R.id.cmd_approved));
        assertEquals("审批通过", ShadowToast.getTextOfLatestToast());
        assertEquals(2, third.status);
        assertEquals(0, second.status);
        assertEquals(1, awaitingList.getAdapter().getCount());
        assertTrue(findText(awaitingList, "乙企业") != null);
        assertEquals("(1)", ((TextView) page(R.id.await_approve_corp_quantity)).getText().toString());
    }

    /** A corp approved meanwhile (by another operator) is not approved again: the page says so and keeps it. */
    @Test
    public void approvingACorpTwiceIsRefused() {
        ServerState.Corp[] awaiting = twoAwaitingCorps();
        signInOperatorWithApprovedCorp();
        openEnterpriseManager();
        awaiting[0].status = 2;

        tapListRow("甲企业");
        tap(page(R.id.cmd_approved));
        assertEquals("部分通过", ShadowToast.getTextOfLatestToast());
        assertEquals(2, awaiting[0].status);
        assertTrue(texts().contains("甲企业"));
        assertEquals("(2)", ((TextView) page(R.id.await_approve_corp_quantity)).getText().toString());
    }

    private void signInOperatorWithApprovedCorp() {
        user = state.addUser(PHONE, "张三");
        corp = state.addCorp("示例企业", user);
        corp.status = 2;
        state.staffOf(corp.id, user.id).role = 4;
        signIn(PHONE);
    }

    private void openEnterpriseManager() {
        openReleaseSettings();
        tap(page(R.id.app));
        GridView grid = page(R.id.fragment_app_list);
        View tile = findText(grid, "企业审核");
        int position = grid.getPositionForView(tile);
        grid.performItemClick(tile, position, grid.getItemIdAtPosition(position));
        settle();
        wait(600);
    }

    /** The module list under the 配置管理 title; 手机体检 shows the user's, corp's and platform's values. */
    @Test
    public void configProfilesShowTheValuesOfEachScope() {
        openTile("配置管理");
        assertEquals("配置管理", ((TextView) page(R.id.framgent_topcontent_title)).getText().toString());
        assertTrue(texts().contains("企业注册*"));
        // stored on the server after the sign-in: the platform checks root, the corp the version
        setProfile(0, 0, "android_check_root", 1);
        setProfile(corp.id, 0, "android_qqpim_check_version", 1);

        tapListRow("手机体检(实现中:可查看数据)");
        assertEquals("手机体检(实现中:可查看数据)", ((TextView) page(R.id.framgent_topcontent_title)).getText().toString());
        View root = findText(current().getView(), "是否检查手机是否Root");
        View row = (View) root.getParent();
        assertEquals("否", ((TextView) row.findViewById(R.id.item_app_config_detail_user)).getText().toString());
        assertEquals("否", ((TextView) row.findViewById(R.id.item_app_config_detail_corporation)).getText().toString());
        assertEquals("是", ((TextView) row.findViewById(R.id.item_app_config_detail_platform)).getText().toString());
        View version = (View) findText(current().getView(), "是否检查手机管家的版本").getParent();
        assertEquals("是", ((TextView) version.findViewById(R.id.item_app_config_detail_corporation)).getText().toString());
    }

    /** Stores one number for key at the scope (corpId, userId) of app 1001 (手机体检), as the server keeps it. */
    private void setProfile(int corpId, int userId, String key, int value) {
        AdminHandlers.AdminState.Profile p = new AdminHandlers.AdminState.Profile();
        p.appId = 1001;
        p.corpId = corpId;
        p.userId = userId;
        p.pKey = key;
        p.strValues = new java.util.ArrayList<String>();
        p.intValues = new java.util.ArrayList<Integer>(java.util.Collections.singletonList(value));
        p.time = state.now();
        state.area(AdminHandlers.AdminState.class).profiles.add(p);
    }
}
