/*
 * Drives the notice list through the app's screens against server state seeded for each test. It
 * checks the list's order, who may delete a notice, a delete that fails, the empty-list text and
 * the home row's text. Each test calls seedCorp, publishes notices straight to the server, signs
 * in by phone number and taps the 公告 home row before acting. Assertions read both the visible rows
 * and the server's own titles, so the screen and the server must agree.
 */
package ralmevel.notices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import ralmevel.view.fragment.corpnotification.FragmentCorpNoticeList;
import standin.server.ServerState;
import standin.server.StandInServer;

/** The notice list, opened from its home row; deleting a notice from it. */
public class NoticeListTest extends NoticeTestBase {

    /**
     * Filled anew by seedCorp at the start of each test; every test calls it before reading these
     * fields.
     */
    private ServerState.User owner;
    private ServerState.User member;
    private ServerState.Corp corp;

    /** An owner (admin) and a member of one corp. */
    private void seedCorp() {
        // Seeds the server state directly rather than through the app, so the users and the corp
        // already exist when a test signs in.
        ServerState state = StandInServer.get().state();
        owner = state.addUser("13800000001", "张三");
        corp = state.addCorp("示例企业", owner);
        member = state.addUser("13800000002", "李四");
        // The owner comes in through addCorp, while the member is added as ROLE_MEMBER staff in
        // the corp's root department.
        state.addStaff(corp.id, member, "李四", corp.rootDeptId, ServerState.ROLE_MEMBER);
    }

    @Test
    public void listShowsServerNoticesNewestFirst_creatorDeletesOwnNotice() {
        seedCorp();
        // Published in this order, the member's notice is the newer one, so the list is expected
        // to show it first.
        publish(owner, corp, "旧公告", "周五下午开会");
        publish(member, corp, "新公告", "周六加班");

        signIn("13800000002");
        tapHomeRow("公告");

        // The current page is passed as the failure message, so a wrong page reports which page
        // opened instead.
        assertTrue(String.valueOf(current()), current() instanceof FragmentCorpNoticeList);
        assertEquals(Arrays.asList("新公告", "旧公告"), rowTitles());
        assertTrue(texts().contains("周六加班"));

        // The long click opens a menu dialog, and 删除 then opens a second dialog whose confirm
        // button sends the delete; the member created this notice.
        noticeRow(0).performLongClick();
        settle();
        pickMenu(dialog(), "删除");
        clickIn(dialog(), com.tencent.ralmevel.R.id.confirm);

        // The server is checked first; the visible rows are read only after pass(20).
        assertEquals(Arrays.asList("旧公告"), titles(owner, corp));
        pass(20);
        assertEquals(Arrays.asList("旧公告"), rowTitles());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void memberGetsNoDeleteMenuOnOthersNotice() {
        seedCorp();
        publish(owner, corp, "全员大会", "九点到场");

        signIn("13800000002");
        tapHomeRow("公告");
        noticeRow(0).performLongClick();
        settle();

        // The member's long click on the owner's notice opens no dialog at all, and the server
        // still holds the notice.
        assertNull(dialog());
        assertEquals(Arrays.asList("全员大会"), titles(member, corp));
    }

    @Test
    public void adminDeletesAMembersNotice() {
        seedCorp();
        publish(member, corp, "借用会议室", "周三下午");

        signIn("13800000001");
        tapHomeRow("公告");
        noticeRow(0).performLongClick();
        settle();
        pickMenu(dialog(), "删除");
        clickIn(dialog(), com.tencent.ralmevel.R.id.confirm);

        // An empty title list on the server shows that the admin's delete of the member's notice
        // went through.
        assertEquals(Arrays.asList(), titles(member, corp));
    }

    @Test
    public void deleteOfANoticeGoneFromTheServerFailsAndKeepsTheRow() {
        seedCorp();
        int nid = publish(member, corp, "临时通知", "明天停电");

        signIn("13800000002");
        tapHomeRow("公告");
        // The notice is deleted on the server after the list has loaded, so its row is still shown
        // when the app tries to delete it.
        assertEquals(0, delete(owner, corp, nid));
        noticeRow(0).performLongClick();
        settle();
        pickMenu(dialog(), "删除");
        clickIn(dialog(), com.tencent.ralmevel.R.id.confirm);

        // The failed delete shows 删除失败 and leaves the row in place.
        assertEquals("删除失败", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("临时通知"), rowTitles());
    }

    @Test
    public void noticeDeletedElsewhereLeavesTheCachedList() {
        seedCorp();
        int nid = publish(owner, corp, "过期通知", "已取消");

        signIn("13800000002");
        tapHomeRow("公告");
        assertEquals(Arrays.asList("过期通知"), rowTitles());
        // Leaving the list and deleting on the server before reopening checks that the list is
        // read again rather than kept from before.
        activity.onBackPressed();
        pass(500);
        assertEquals(0, delete(owner, corp, nid));
        tapHomeRow("公告");

        assertEquals(Arrays.asList(), rowTitles());
        assertTrue(texts().toString(), texts().contains("没有公告"));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w400dp-h1000dp")
    public void homeRowShowsTheLatestNoticeNotADeletedOne() {
        seedCorp();
        int older = publish(owner, corp, "周会通知", "周五下午开会");
        // The newer notice is published and deleted before sign-in, so the home row must show the
        // older notice instead.
        assertEquals(0, delete(owner, corp, publish(owner, corp, "团建通知", "周六出发")));

        signIn("13800000002");
        assertTrue(texts().toString(), texts().contains("周会通知"));
        assertFalse(texts().contains("团建通知"));

        // with the last notice deleted too, the app opened again no longer shows it
        assertEquals(0, delete(owner, corp, older));
        // launch() opens the app again, so the home row is read anew after the last notice is gone
        // and 没有公告 is expected.
        launch();
        assertTrue(texts().toString(), texts().contains("没有公告"));
        assertFalse(texts().contains("周会通知"));
    }

    @Test
    public void emptyListShowsNoNoticeText() {
        seedCorp();

        signIn("13800000002");
        tapHomeRow("公告");

        assertEquals(Arrays.asList(), rowTitles());
        assertTrue(texts().toString(), texts().contains("没有公告"));
    }
}
