package ralmevel.notices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.ToggleButton;

import com.tencent.esecureshark.MESecure.Notify;
import com.tencent.esecureshark.MESecure.NotifyReadStatus;
import com.tencent.ralmevel.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import ralmevel.view.fragment.corpnotification.FragmentCorpNoticeCreate;
import ralmevel.view.fragment.corpnotification.FragmentCorpNoticeList;
import ralmevel.view.fragment.corpnotification.FragmentCorpNoticePreview;
import ralmevel.view.view.calendartimepicker.WheelView;
import standin.server.ServerState;
import standin.server.StandInServer;

/** Publishing a notice: create page, preview, send. */
public class NoticePublishTest extends NoticeTestBase {

    /**
     * Set by openCreatePage and null until it runs; each test calls it first.
     */
    private ServerState state;
    private ServerState.User owner;
    private ServerState.User member;
    private ServerState.Corp corp;

    /** Signs in as the owner of a corp with one more member and opens the create page from the notice list. */
    private void openCreatePage() {
        state = StandInServer.get().state();
        owner = state.addUser("13800000001", "张三");
        corp = state.addCorp("示例企业", owner);
        member = state.addUser("13800000002", "李四");
        state.addStaff(corp.id, member, "李四", corp.rootDeptId, ServerState.ROLE_MEMBER);
        signIn("13800000001");
        tapHomeRow("公告");
        clickOnPage(R.id.topbar_imgbtn_right);
        pass(500);
        // The message is the current page, so a failure shows which page was reached instead.
        assertTrue(String.valueOf(current()), current() instanceof FragmentCorpNoticeCreate);
    }

    /** Next on the create page, then 确定 on the preview; waits for the send and the return to the list. */
    private void previewAndSend() {
        clickOnPage(R.id.topbar_txtbtn_right);
        pass(500);
        assertTrue(String.valueOf(current()), current() instanceof FragmentCorpNoticePreview);
        clickOnPage(R.id.topbar_txtbtn_right);
        pass(500);
        pass(500);
        pass(20);
    }

    @Test
    public void publishToEveryoneReachesServerAndPushesToOthers() {
        openCreatePage();
        typeOnPage(R.id.app_corp_notice_title, "放假通知");
        typeOnPage(R.id.app_corp_notice_content, "国庆放假七天");
        // indexOf returns -1 when the text is missing, so get throws; the check passes only if the
        // default receiver label is on screen.
        assertEquals("全体员工", texts().get(texts().indexOf("全体员工")));
        previewAndSend();

        List<Notify> held = notices(owner, corp);
        assertEquals(1, held.size());
        assertEquals("放假通知", held.get(0).title);
        assertEquals("国庆放假七天", held.get(0).content);
        List<NotifyReadStatus> receivers = readers(owner, corp, held.get(0).nid);
        // Both staff of the corp receive the notice, the owner included.
        assertEquals(2, receivers.size());
        // Only the member gets a push; the sender gets none.
        assertEquals(1, state.pushes.size());
        assertEquals(member.id, state.pushes.get(0).userId);
        assertEquals("放假通知", state.pushes.get(0).content);
        assertEquals("公告发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(String.valueOf(current()), current() instanceof FragmentCorpNoticeList);
        assertTrue(texts().contains("放假通知"));
    }

    /** Typing past the title's 46 characters inside the text cuts the excess from what was typed, not the title's start. */
    @Test
    public void typingPastTheTitleLimitCutsTheTypedExcess() {
        openCreatePage();
        // Forty characters: three runs of twelve plus four.
        String forty = "通知一二三四五六七八九十通知一二三四五六七八九十通知一二三四五六七八九十通知一二";
        typeOnPage(R.id.app_corp_notice_title, forty);
        android.widget.EditText title = onPage(R.id.app_corp_notice_title);
        title.setSelection(10);
        // Inserting ten at index 10 makes 50, four over the limit of 46.
        title.getText().insert(10, "0123456789");
        settle();

        // The four are cut from the end of the insert, so "012345" stays and the original text
        // after index 10 is kept whole.
        assertEquals(forty.substring(0, 10) + "012345" + forty.substring(10), title.getText().toString());
        // The cursor sits after the kept insert: 10 + 6 = 16.
        assertEquals(16, title.getSelectionEnd());
        assertEquals("46/46", ((android.widget.TextView) onPage(R.id.title_left_hint)).getText().toString());
    }

    @Test
    public void emptyTitleCannotGoOnAndABlankTitleIsRefused() {
        openCreatePage();
        typeOnPage(R.id.app_corp_notice_content, "没有标题的公告");
        // With an empty title, Next is disabled even though content is filled.
        assertFalse(onPage(R.id.topbar_txtbtn_right).isEnabled());

        // Spaces enable Next, but the send is refused, so the page stays on the preview.
        typeOnPage(R.id.app_corp_notice_title, "   ");
        previewAndSend();

        assertEquals(0, notices(owner, corp).size());
        assertEquals("公告标题不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(String.valueOf(current()), current() instanceof FragmentCorpNoticePreview);
    }

    @Test
    public void scheduledTimeNowIsRefused_tomorrowIsSentThen() {
        openCreatePage();
        typeOnPage(R.id.app_corp_notice_title, "明日安排");
        typeOnPage(R.id.app_corp_notice_content, "明天上午培训");
        ToggleButton schedule = onPage(R.id.isSchedule);

        schedule.performClick();
        settle();
        // Confirming the picker without moving it is refused, and the toggle goes back off.
        clickIn(dialog(), R.id.ok);
        assertEquals("定时时间不能小于当期时间", ShadowToast.getTextOfLatestToast());
        assertFalse(schedule.isChecked());

        schedule.performClick();
        settle();
        Dialog picker = dialog();
        WheelView day = picker.findViewById(R.id.time_picker_whole_date);
        // Moves the date wheel one step, to the next day.
        day.setCurrentItem(day.getCurrentItem() + 1);
        clickIn(picker, R.id.ok);
        assertTrue(schedule.isChecked());
        previewAndSend();

        List<Notify> held = notices(owner, corp);
        assertEquals(1, held.size());
        // The bound below is in seconds: ahead must be within 120 s under one day (86400) and no
        // more than a full day.
        long ahead = held.get(0).sendtime - state.now();
        assertTrue("sent in " + ahead + " s", ahead > 86400 - 120 && ahead <= 86400);
        // Before its time the notice is not listed for the member, and no push has gone out.
        assertEquals(0, notices(member, corp).size());
        assertEquals(0, state.pushes.size());
    }
}
