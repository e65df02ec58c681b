/*
 * Tests of the drawer's corp manager as used by the owner or by a plain member: the corp info and
 * the code-join toggles, which actions the ⋯ menu offers to each, quitting, destroying and
 * transferring the corp, and editing the admins. signInToCorp builds a corp owned by 王五 with 李四 in
 * its root department and signs in with the phone given, so one setup serves both roles.
 * openCorpManager and openMenu reach the manager and its menu, and confirm accepts the
 * confirmation dialog that the destructive actions show. Other tests cover registering another
 * corp, switching corp while the server's reply is held back, the corp list once the user is
 * removed, and the share text.
 */
package ralmevel.corp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tencent.ralmevel.R;

import java.util.List;

import org.junit.Test;

import ralmevel.model.sp.AccountSP;
import ralmevel.view.fragment.FragmentAppShare;
import ralmevel.view.fragment.FragmentNavigation;
import ralmevel.view.fragment.navigation.FragmentCorpManager;
import ralmevel.view.fragment.navigation.FragmentCorpSwitch;
import ralmevel.view.fragment.topcontent.FragmentRegisterConfirm;
import ralmevel.view.fragment.topcontent.FragmentLoginFill;
import standin.server.ServerState;
import standin.server.StandInServer;

/** A member of a corp manages it from the drawer, switches corp and shares the corp code. */
public class CorpManageTest extends CorpTestBase {

    /**
     * Set by signInToCorp, or directly by tests that need a different setup.
     */
    private ServerState.User owner;
    private ServerState.User member;
    private ServerState.Corp corp;

    /** A corp owned by 王五 with member 李四; phone signs in on the main screen. */
    private void signInToCorp(String phone) {
        owner = state.addUser("13900000001", "王五");
        corp = state.addCorp("示例企业", owner);
        member = state.addUser("13800000002", "李四");
        // 李四 is put in the root department as a plain member, so he and the owner make up the
        // corp.
        state.addStaff(corp.id, member, "李四", corp.rootDeptId, ServerState.ROLE_MEMBER);
        signIn(phone);
        assertTrue(String.valueOf(current()), current() instanceof FragmentNavigation);
    }

    /** From the main screen, the drawer's corp manager. */
    private void openCorpManager() {
        click(R.id.corp_mgr);
        later();
        assertTrue(String.valueOf(current()), current() instanceof FragmentCorpManager);
    }

    /** The corp manager's ⋯ menu; returns its items. */
    private List<String> openMenu() {
        click(R.id.topbar_imgbtn_right);
        later();
        List<String> items = new java.util.ArrayList<String>();
        // The items are read from the adapter, not from row views, so rows scrolled out of view
        // count as well.
        android.widget.ListView list = dialog().findViewById(R.id.menu_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            items.add(String.valueOf(list.getAdapter().getItem(i)));
        }
        return items;
    }

    /** The text of the TextView with this id. */
    private String text(int id) {
        return ((android.widget.TextView) view(id)).getText().toString();
    }

    private void confirm() {
        // Accepts the confirmation dialog, then lets the request and the page change that follow
        // run.
        dialog().findViewById(R.id.confirm).performClick();
        settle();
        later();
    }

    @Test
    public void corpManagerShowsTheCorpAndOwnerSetsCodeJoin() {
        signInToCorp("13900000001");
        openCorpManager();
        List<String> texts = texts();
        assertTrue(texts.toString(), texts.contains("示例企业"));
        assertTrue(texts.toString(), texts.contains(String.valueOf(corp.id)));
        // The head count is 2: the owner and 李四.
        assertTrue(texts.toString(), texts.contains("2人"));
        assertEquals("王五", ((android.widget.TextView) view(R.id.creater)).getText().toString());

        // Pressing the review toggle leaves code join on with no review; pressing the enable
        // toggle then turns code join off.
        click(R.id.need_review_toggle);
        later();
        assertTrue(corp.codeJoin);
        assertFalse(corp.codeJoinNeedsReview);
        click(R.id.enable_code_toggle);
        later();
        assertFalse(corp.codeJoin);
    }

    @Test
    public void memberMayOnlyQuitAndQuitLogsOut() {
        signInToCorp("13800000002");
        openCorpManager();
        // A member does not see the code-join settings.
        assertFalse(view(R.id.enable_code_layout2).isShown());
        List<String> items = openMenu();
        assertTrue(items.toString(), items.contains("退出企业"));
        assertFalse(items.toString(), items.contains("注销企业") || items.contains("转让企业"));

        clickText("退出企业");
        confirm();
        assertNull(state.staffOf(corp.id, member.id));
        // After quitting, the member has no staff row and the app returns to the login page.
        assertTrue(String.valueOf(current()), current() instanceof FragmentLoginFill);
    }

    @Test
    public void ownerMayNotQuitButDestroysTheCorp() {
        signInToCorp("13900000001");
        openCorpManager();
        List<String> items = openMenu();
        // The owner's menu does not offer 退出企业; his way out is to destroy the corp, which removes
        // it from the server and logs him out.
        assertFalse(items.toString(), items.contains("退出企业"));

        clickText("注销企业");
        confirm();
        assertFalse(state.corps.containsKey(corp.id));
        assertTrue(String.valueOf(current()), current() instanceof FragmentLoginFill);
    }

    @Test
    public void ownerTransfersTheCorp() {
        signInToCorp("13900000001");
        openCorpManager();
        openMenu();
        clickText("转让企业");
        // The transfer lists the other staff; picking 李四 and confirming makes him the owner.
        clickText("李四");
        confirm();
        assertEquals(member.id, corp.ownerId);
    }

    @Test
    public void ownerOpensTheAdmins() {
        signInToCorp("13900000001");
        openCorpManager();
        click(R.id.admin);
        later();
        android.widget.ListView list = dialog().findViewById(R.id.listview);
        // The TreeMap keeps the names sorted, so the key list compares as a fixed string.
        java.util.Map<String, android.widget.CheckBox> rows = new java.util.TreeMap<String, android.widget.CheckBox>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built fresh from the adapter, and its checkbox is clicked directly.
            android.view.View row = list.getAdapter().getView(i, null, list);
            rows.put(textsOf(row).get(0), find(row, android.widget.CheckBox.class));
        }
        assertEquals("管理员", ((android.widget.TextView) dialog().findViewById(R.id.title)).getText().toString());
        assertEquals("[李四, 王五]", rows.keySet().toString());
        assertFalse(rows.get("李四").isChecked());
        // The owner starts ticked as an admin and 李四 does not.
        assertTrue(rows.get("王五").isChecked());

        // Each tick is sent to the server at once.
        rows.get("李四").performClick();
        later();
        rows.get("王五").performClick();
        later();
        assertEquals(ServerState.ROLE_ADMIN, state.staffOf(corp.id, member.id).role);
        // After the two ticks, 李四 is an admin and the owner has been moved back to member.
        assertEquals(ServerState.ROLE_MEMBER, state.staffOf(corp.id, owner.id).role);

        clickText("保存");
        // 保存 closes the dialog, and the admin field on the manager now names 李四.
        assertFalse(dialog().isShowing());
        assertEquals("李四", ((android.widget.TextView) view(R.id.admin)).getText().toString());
    }

    @Test
    public void openingTheAdminsSendsNoEdit() {
        // The owner has left the admins and nobody else is one, so an edit he sent would fail.
        owner = state.addUser("13900000001", "王五");
        corp = state.addCorp("示例企业", owner);
        // The owner is demoted directly on the server before signing in, so no staff member is an
        // admin.
        state.staffOf(corp.id, owner.id).role = ServerState.ROLE_MEMBER;
        signIn("13900000001");
        openCorpManager();
        click(R.id.admin);
        later();
        assertTrue(dialog().isShowing());
        // Opening the dialog alone must not send an edit, which would bring the failure toast.
        assertNotEquals("操作失败", toast());
    }

    @Test
    public void registerWithASavedRegistrationShowsIt() {
        signInToCorp("13900000001");
        // With "boolean_registered" set in the account preferences, 注册新企业 goes straight to the
        // confirm page, which shows the current corp, its owner and the owner's phone.
        AccountSP.instance.edit().putBoolean("boolean_registered", true).commit();
        openCorpManager();
        openMenu();
        clickText("注册新企业");
        confirmShows("示例企业", "王五", "13900000001");
    }

    @Test
    public void registerAnotherCorpShowsTheTypedAdminName() {
        signInToCorp("13800000002");
        openCorpManager();
        openMenu();
        clickText("注册新企业");
        type(R.id.fragment_register_fill_name, "新企业");
        type(R.id.fragment_register_fill_admin, "李小四");
        // Here the admin name typed on the fill page, 李小四, is what the confirm page shows, not the
        // member's staff name.
        click(R.id.fragment_register_fill_next);
        later();
        confirmShows("新企业", "李小四", "13800000002");
    }

    /** The register confirm page is shown with these rows. */
    private void confirmShows(String corpName, String admin, String phone) {
        assertTrue(String.valueOf(current()), current() instanceof FragmentRegisterConfirm);
        assertEquals(corpName, text(R.id.corp_name));
        assertEquals(admin, text(R.id.corp_admin_name));
        assertEquals(phone, text(R.id.corp_tel));
    }

    @Test
    public void switchCorp() {
        signInToCorp("13800000002");
        // 李四 also owns a second corp, so the switch page has two corps to choose from.
        ServerState.Corp own = state.addCorp("自己的企业", member);
        openCorpManager();
        click(R.id.current_panel);
        later();
        assertTrue(String.valueOf(current()), current() instanceof FragmentCorpSwitch);
        // While the reply is held back, back leaves the loading dialog up.
        synchronized (StandInServer.get()) {
            tapText("自己的企业");
            // While the switch is pending, the latest dialog is the loading tip.
            android.app.Dialog loading = dialog();
            assertEquals("请稍候...", ((android.widget.TextView) loading.findViewById(R.id.tip_message)).getText().toString());
            pressBack(loading);
            assertTrue(loading.isShowing());
        }
        // Leaving the synchronized block lets the reply go out; settle and later then let the app
        // handle it.
        settle();
        later();
        assertEquals("切换成功", toast());
        assertEquals(own.id, AccountSP.instance.getInt("int_cid", 0));
        // Switching saves the new corp id in the account preferences and as the member's last corp
        // on the server.
        assertEquals(own.id, member.lastCorpId);

        activity.onBackPressed();
        later();
        // Two backs lead from the switch page, through the manager, back to the main screen, where
        // the session now holds the new corp's name.
        activity.onBackPressed();
        later();
        assertTrue(String.valueOf(current()), current() instanceof FragmentNavigation);
        assertEquals("自己的企业", ralmevel.model.session.UserSession.getInstance().corpName);
    }

    @Test
    public void corpListEmptiedWhenNoCorpIsFoundAnyMore() {
        signInToCorp("13800000002");
        openCorpManager();
        // Before the change, the manager lists the one corp 李四 belongs to.
        assertEquals("[示例企业]", textsOf(view(R.id.corp_list)).toString());
        activity.onBackPressed();
        later();

        state.staff.remove(state.staffOf(corp.id, member.id)); // the admin removed 李四
        openCorpManager();
        // Reopening the manager reloads the list, which is now empty because no corp includes 李四
        // any more.
        assertEquals("[]", textsOf(view(R.id.corp_list)).toString());
    }

    @Test
    public void shareShowsTheCorpCode() {
        signInToCorp("13800000002");
        click(R.id.share_textview);
        later();
        assertTrue(String.valueOf(current()), current() instanceof FragmentAppShare);
        // The share text gives the corp id as the code to type after installing the app.
        assertTrue(texts().toString(), texts().contains("下载企业办公助手后输入企业码 " + corp.id + " 即可加入。"));
    }
}
