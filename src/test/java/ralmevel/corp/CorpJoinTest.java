/*
 * Tests of what a signed-in user without a corp can do from the join wizard: register a new corp,
 * or apply to an existing one by its code and follow the application on the status page.
 * signInWithoutCorp creates a corp owned by 王五 and a second user, signs that user in and keeps the
 * owner and corp in fields for the test. enterCode drives the code entry and leaves the app on
 * whatever page follows. After applying, the tests answer the application through
 * answerApplication and press 刷新, then check the status texts, the saved corp id and the contacts
 * synced to the local database.
 */
package ralmevel.corp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tencent.ralmevel.R;

import org.junit.Test;

import ralmevel.model.database.ContactLocalDb;
import ralmevel.model.sp.AccountSP;
import ralmevel.view.fragment.FragmentNavigation;
import ralmevel.view.fragment.account.FragmentInvitePeopleWizard;
import ralmevel.view.fragment.account.FragmentJoinWizard;
import ralmevel.view.fragment.account.joincorp.FragmentJoinCorpStatus;
import ralmevel.view.fragment.topcontent.FragmentRegisterConfirm;
import ralmevel.view.fragment.topcontent.FragmentRegisterFill;
import standin.server.CorpHandlers;
import standin.server.ServerState;

/** A user without a corp lands on the join wizard, registers a corp or applies to one by its code. */
public class CorpJoinTest extends CorpTestBase {

    /**
     * Set by signInWithoutCorp and read by the tests after it.
     */
    private ServerState.User owner;
    private ServerState.Corp corp;

    /** A corp owned by 王五, and a user without a corp signed in on the join wizard. */
    private ServerState.User signInWithoutCorp(String name) {
        owner = state.addUser("13900000001", "王五");
        corp = state.addCorp("示例企业", owner);
        // The user is created with the name given; an empty name makes joining by code ask for a
        // real name first.
        ServerState.User user = state.addUser("13800000002", name);
        signIn("13800000002");
        // A user who belongs to no corp lands on the join wizard right after signing in.
        assertTrue(String.valueOf(current()), current() instanceof FragmentJoinWizard);
        return user;
    }

    /** From the wizard: 企业码加入, the code typed, 申请加入; returns on the page that follows. */
    private void enterCode(String code) {
        click(R.id.wizard_via_code);
        later();
        type(R.id.txt_corpcode, code);
        click(R.id.apply_enter_corp);
        later();
    }

    /** Taps the row of the page's list that shows title. */
    private void tapRow(String title) {
        // Unlike ContactTestBase's tapRow, this one only looks at the list's child views on
        // screen, not at every adapter row.
        android.widget.ListView list = find(current().getView(), android.widget.ListView.class);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (textsOf(list.getChildAt(i)).contains(title)) {
                // A child's index is offset by the first visible position to give the adapter
                // position; the item id passed is 0.
                list.performItemClick(list.getChildAt(i), i + list.getFirstVisiblePosition(), 0);
                settle();
                return;
            }
        }
        throw new AssertionError("no row " + title + " in " + texts());
    }

    @Test
    public void registerCorp() {
        ServerState.User user = signInWithoutCorp("李四");
        click(R.id.wizard_register);
        later();
        type(R.id.fragment_register_fill_name, "新企业");
        click(R.id.fragment_register_fill_next);
        later();

        assertTrue(String.valueOf(current()), current() instanceof FragmentRegisterConfirm);
        // The confirm page shows the new corp's name, the admin name (the user's own name, 李四) and
        // the user's phone.
        assertTrue(texts().toString(), texts().containsAll(java.util.Arrays.asList("新企业", "李四", "13800000002")));
        // The user had no corp before registering, so the new corp is the only one corpsOf
        // returns.
        ServerState.Corp registered = state.corpsOf(user.id).get(0);
        assertEquals("新企业", registered.name);
        assertEquals(user.id, registered.ownerId);
        assertEquals(ServerState.ROLE_ADMIN, state.staffOf(registered.id, user.id).role);
        // The registrant becomes an admin staff member, and the app keeps the new corp id under
        // "int_cid" in the account preferences.
        assertEquals(registered.id, AccountSP.instance.getInt("int_cid", 0));

        click(R.id.enter_corp);
        later();
        assertTrue(String.valueOf(current()), current() instanceof FragmentInvitePeopleWizard);
        // The corp code shown on the invite page is the corp id, after the corp name and two
        // spaces.
        assertTrue(texts().toString(), texts().contains("新企业  企业码 " + registered.id));
    }

    @Test
    public void registerRefusesNamesOutOfRange() {
        ServerState.User user = signInWithoutCorp("李四");
        click(R.id.wizard_register);
        later();
        // A one-character corp name is refused with a toast that asks for more than 1 and fewer
        // than 16 characters.
        type(R.id.fragment_register_fill_name, "新");
        click(R.id.fragment_register_fill_next);
        assertEquals("请输入长度大于1、小于16的企业名称", toast());

        type(R.id.fragment_register_fill_name, "新企业");
        // A 17-character admin name is refused the same way, and the app stays on the fill page.
        type(R.id.fragment_register_fill_admin, "一二三四五六七八九十一二三四五六七");
        click(R.id.fragment_register_fill_next);
        assertEquals("请输入长度大于1、小于16的姓名", toast());
        assertTrue(current() instanceof FragmentRegisterFill);
        // Neither refused attempt leaves a corp on the server.
        assertTrue(state.corpsOf(user.id).isEmpty());
    }

    @Test
    public void joinByCode() {
        ServerState.User user = signInWithoutCorp("李四");
        enterCode(String.valueOf(corp.id));
        assertTrue(String.valueOf(current()), current() instanceof FragmentJoinCorpStatus);
        assertTrue(texts().toString(), texts().containsAll(java.util.Arrays.asList("示例企业", "王五")));

        click(R.id.join_corp_post);
        later();
        assertTrue(texts().toString(), texts().contains("已发送申请，等待管理员审核"));
        CorpHandlers.CorpState.Application application = corps().application(corp.id, user.id);
        assertNotNull(application);
        assertEquals(5, application.status); // waiting
        assertEquals(2, application.joinType); // by corp code
        assertEquals("李四", application.name);
    }

    @Test
    public void joinByCodeAsksForTheRealNameFirst() {
        ServerState.User user = signInWithoutCorp("");
        enterCode(String.valueOf(corp.id));
        // The user was created with an empty name, so the app shows the real-name dialog before
        // the status page.
        assertTrue(dialog().isShowing());
        ((android.widget.EditText) dialog().findViewById(R.id.name_input)).setText("赵六");
        dialog().findViewById(R.id.ok_btn).performClick();
        settle();
        later();

        assertTrue(String.valueOf(current()), current() instanceof FragmentJoinCorpStatus);
        click(R.id.join_corp_post);
        later();
        // The name typed in the dialog is the one that reaches the server with the application.
        assertEquals("赵六", corps().application(corp.id, user.id).name);
    }

    @Test
    public void joinByCodeRefusesBadCodes() {
        signInWithoutCorp("李四");
        // "12a" is refused with a toast before any request is sent, and the app stays on the code
        // page, so the field can be typed again.
        enterCode("12a");
        assertEquals("企业码输入不正确", toast());

        type(R.id.txt_corpcode, "99999");
        click(R.id.apply_enter_corp);
        later();
        // An all-digit code that no corp has is refused with the server's 企业不存在 message.
        assertTrue(toast(), toast().contains("企业不存在"));

        // Turning off code join directly in the server state makes the next request fail, and no
        // application is recorded.
        corp.codeJoin = false;
        type(R.id.txt_corpcode, String.valueOf(corp.id));
        click(R.id.apply_enter_corp);
        later();
        assertEquals("该企业不允许企业码加入", toast());
        assertFalse(current() instanceof FragmentJoinCorpStatus);
        assertTrue(corps().applications.isEmpty());
    }

    @Test
    public void joinStatusRefreshAndEnterSyncsTheContacts() {
        ServerState.User user = signInWithoutCorp("李四");
        // A department and a member besides the owner give the sync more than the owner to carry.
        ServerState.Department rd = state.addDepartment(corp.id, "研发", corp.rootDeptId);
        ServerState.User tester = state.addUser("13800000003", "赵六");
        state.addStaff(corp.id, tester, "赵六", rd.id, ServerState.ROLE_MEMBER);
        enterCode(String.valueOf(corp.id));
        click(R.id.join_corp_post);
        later();

        // The owner accepts on the server side; the status page only learns of it when 刷新 is
        // pressed.
        answerApplication(corp, owner.id, user.id, true);
        clickText("刷新");
        assertTrue(texts().toString(), texts().contains("请点击进入开始"));
        assertTrue(view(R.id.btn_enter_corp).isShown());

        click(R.id.btn_enter_corp);
        later();
        assertTrue(String.valueOf(current()), current() instanceof FragmentNavigation);
        assertEquals(corp.id, AccountSP.instance.getInt("int_cid", 0));
        // Entering saves the corp id both in the app's account preferences and as the user's last
        // corp on the server.
        assertEquals(corp.id, user.lastCorpId);
        // The synced staff must include the owner, the member in 研发 and the new user.
        java.util.List<Integer> staff = java.util.Arrays.asList(owner.id, tester.id, user.id);
        // the sync runs on its own thread
        for (int i = 0; i < 20 && !ContactLocalDb.mapEmployeesByUid(corp.id).keySet().containsAll(staff); i++) {
            later();
        }
        // The department and all three staff must be in the local contact database once the loop
        // ends.
        assertTrue(ContactLocalDb.mapOrgsByOid(corp.id).containsKey(rd.id));
        assertTrue(ContactLocalDb.mapEmployeesByUid(corp.id).keySet().containsAll(staff));

        click(R.id.contact);
        pass(500);
        tapRow("示例企业");
        // The corp's top level lists 研发 and the two staff there, 王五 and the new member 李四; 赵六 is
        // only found inside 研发.
        assertTrue(texts().toString(), texts().containsAll(java.util.Arrays.asList("研发", "王五", "李四")));
        tapRow("研发");
        assertTrue(texts().toString(), texts().contains("赵六"));
    }

    @Test
    public void joinStatusShowsRejected() {
        ServerState.User user = signInWithoutCorp("李四");
        enterCode(String.valueOf(corp.id));
        click(R.id.join_corp_post);
        later();

        answerApplication(corp, owner.id, user.id, false);
        clickText("刷新");
        assertTrue(texts().toString(), texts().contains("申请被拒绝"));
        // After a rejection, the apply button is shown again so the user can send a new
        // application.
        assertTrue(view(R.id.join_corp_post).isShown());
    }

    @Test
    public void cancelApplication() {
        ServerState.User user = signInWithoutCorp("李四");
        enterCode(String.valueOf(corp.id));
        click(R.id.join_corp_post);
        later();

        click(R.id.btn_cancel_aply);
        later();
        // Cancelling removes the application from the server and leaves the status page.
        assertNull(corps().application(corp.id, user.id));
        assertFalse(current() instanceof FragmentJoinCorpStatus);
    }
}
