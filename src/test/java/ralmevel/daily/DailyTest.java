package ralmevel.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.ralmevel.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import ralmevel.view.fragment.daily.FragmentDaily;
import ralmevel.view.fragment.daily.FragmentDailyCreator;
import ralmevel.view.fragment.daily.FragmentDailyHistory;
import ralmevel.view.fragment.contact.picker.ContactScopePicker;
import ralmevel.view.view.calendartimepicker.WheelView;
import ralmevel.view.view.pullrefresh.PullToRefreshBase;
import standin.server.DailyHandlers;

import java.time.LocalDate;
import java.util.List;

/** The team's daily, weekly and monthly reports, from the dailies' row on the home list. */
public class DailyTest extends DailyTestBase {

    /**
     * Creates a daily owned by ownerId with 张三 and 李四 as members and no followers; type selects
     * day, week or month periods.
     */
    private DailyHandlers.Area.Daily seedDaily(int type, int ownerId) {
        return server.addDaily(corp.id, ownerId, "研发晨会", type, new int[] {zhang.id, li.id}, new int[0]);
    }

    @Test
    public void listShowsEachMembersReportOrNotSubmitted() {
        DailyHandlers.Area.Daily d = seedDaily(DailyHandlers.TYPE_DAY, zhang.id);
        // 李四's report for the current period; its two texts fill his row's this-cycle and
        // last-cycle fields.
        server.addReport(d.id, periodStart(DailyHandlers.TYPE_DAY), li.id, "修复登录", "写测试");

        openDailiesAs(zhang);

        assertTrue(String.valueOf(current()), current() instanceof FragmentDaily);
        assertTrue(texts().toString(), texts().contains("研发晨会"));
        assertEquals("今天", text(activity.getWindow().getDecorView(), R.id.current_date));
        assertEquals("修复登录", text(row("李四"), R.id.this_cycle_txt));
        assertEquals("写测试", text(row("李四"), R.id.last_cycle_txt));
        // 张三 is a member who has not reported in this period.
        assertEquals("未提交", text(row("张三"), R.id.last_update_time));
    }

    @Test
    public void earlierDaysWithoutReportsDoNotClearTodaysReports() {
        // both members also follow the daily, so a day without reports has an empty list
        DailyHandlers.Area.Daily d = server.addDaily(corp.id, zhang.id, "研发晨会", DailyHandlers.TYPE_DAY,
                new int[] {zhang.id, li.id}, new int[] {zhang.id, li.id});
        server.addReport(d.id, periodStart(DailyHandlers.TYPE_DAY), li.id, "修复登录", "写测试");

        openDailiesAs(zhang);
        assertEquals("修复登录", text(row("李四"), R.id.this_cycle_txt));

        // to yesterday, whose neighbour loads now, and swiped back to today
        click(R.id.btn_prev_day);
        pause();
        ((ViewPager) view(1)).setCurrentItem(999);
        pause();

        assertEquals("今天", text(activity.getWindow().getDecorView(), R.id.current_date));
        assertEquals("修复登录", text(row("李四"), R.id.this_cycle_txt));
    }

    @Test
    public void pullToRefreshShowsReportsSubmittedSince() {
        DailyHandlers.Area.Daily d = seedDaily(DailyHandlers.TYPE_DAY, zhang.id);
        openDailiesAs(zhang);
        assertEquals("未提交", text(row("李四"), R.id.last_update_time));
        server.addReport(d.id, periodStart(DailyHandlers.TYPE_DAY), li.id, "修复登录", "写测试");

        ((PullToRefreshBase<?>) page().findViewById(R.id.daily_report_list)).setRefreshing(false, 0);
        pause();

        assertEquals("修复登录", text(row("李四"), R.id.this_cycle_txt));
    }

    @Test
    public void onlyMembersAndFollowersSeeADaily() {
        seedDaily(DailyHandlers.TYPE_DAY, zhang.id);

        // 王五 is neither a member nor a follower of the seeded daily, so the page shows its empty
        // state.
        openDailiesAs(wang);

        assertTrue(texts().toString(), texts().contains("还没有日报、周报或月报"));
        assertFalse(texts().contains("研发晨会"));
    }

    @Test
    public void createDailyWithParticipantsFromThePicker() {
        openDailiesAs(zhang);
        click(R.id.daily_create_button);
        tap("日报");
        assertTrue(String.valueOf(current()), current() instanceof FragmentDailyCreator);
        type(R.id.input_title, "研发晨会");
        click(R.id.mems);
        assertTrue(String.valueOf(current()), current() instanceof ContactScopePicker);
        pick("李四");
        tap("确定");
        assertEquals("李四", text(current().getView(), R.id.mems));
        tap("完成");
        pause();

        assertEquals(1, server.dailies.size());
        DailyHandlers.Area.Daily d = server.dailies.values().iterator().next();
        assertEquals("研发晨会", d.title);
        assertEquals(DailyHandlers.TYPE_DAY, d.type);
        assertEquals(zhang.id, d.ownerId);
        assertTrue(d.isMember(li.id));
        assertTrue(d.isReader(zhang.id));
        // Only 李四 was picked, so the creator becomes a reader of the new daily but not a member.
        assertFalse(d.isMember(zhang.id));
        assertTrue(String.valueOf(current()), current() instanceof FragmentDaily);
        assertTrue(texts().toString(), texts().contains("研发晨会"));
    }

    @Test
    public void createWithoutNameIsRefused() {
        openDailiesAs(zhang);
        click(R.id.daily_create_button);
        tap("周报");
        click(R.id.mems);
        pick("李四");
        tap("确定");
        // The name field was never filled, so finishing is refused on the page and no daily
        // reaches the server.
        tap("完成");
        pause();

        assertEquals("请填写名称", ShadowToast.getTextOfLatestToast());
        assertTrue(server.dailies.isEmpty());
        assertTrue(String.valueOf(current()), current() instanceof FragmentDailyCreator);
    }

    @Test
    public void editDailyFromSettings() {
        DailyHandlers.Area.Daily d = seedDaily(DailyHandlers.TYPE_DAY, zhang.id);
        openDailiesAs(zhang);
        click(R.id.topbar_imgbtn_right);
        tap("设置");
        assertTrue(String.valueOf(current()), current() instanceof FragmentDailyCreator);
        assertEquals("研发晨会", text(current().getView(), R.id.input_title));
        type(R.id.input_title, "研发周会");
        tap("完成");
        pause();

        // The edit changed the server's daily in place; only the title differs, and the members
        // stay.
        assertEquals("研发周会", d.title);
        assertTrue(d.isMember(li.id));
        assertTrue(String.valueOf(current()), current() instanceof FragmentDaily);
    }

    @Test
    public void longChineseTitleWithinTheLimitIsSaved() {
        DailyHandlers.Area.Daily d = seedDaily(DailyHandlers.TYPE_DAY, zhang.id);
        openDailiesAs(zhang);
        click(R.id.topbar_imgbtn_right);
        tap("设置");
        // the user selects the old title and types over it: 22 Chinese characters count as 44 of the title's 50
        android.widget.EditText title = view(R.id.input_title);
        title.requestFocus();
        title.getText().replace(0, title.length(), "研发部门每周一上午九点半在三楼大会议室召开晨会总");
        settle();
        assertEquals("研发部门每周一上午九点半在三楼大会议室召开晨会总", text(current().getView(), R.id.input_title));
        tap("完成");
        pause();

        assertEquals("研发部门每周一上午九点半在三楼大会议室召开晨会总", d.title);
        assertTrue(String.valueOf(current()), current() instanceof FragmentDaily);
    }

    @Test
    public void creatorDeletesDaily() {
        seedDaily(DailyHandlers.TYPE_DAY, zhang.id);
        openDailiesAs(zhang);
        click(R.id.topbar_imgbtn_right);
        tap("设置");
        // Deleting asks for confirmation, and the daily goes away only after that second tap.
        tap("删除日报");
        tap("确定");
        pause();

        assertTrue(server.dailies.isEmpty());
        assertTrue(String.valueOf(current()), current() instanceof FragmentDaily);
        assertFalse(texts().toString(), texts().contains("研发晨会"));
    }

    @Test
    public void nonCreatorGetsNoSettings() {
        seedDaily(DailyHandlers.TYPE_DAY, zhang.id);
        openDailiesAs(li);
        // For a member who did not create the daily, the top-right menu lacks the settings entry.
        click(R.id.topbar_imgbtn_right);

        assertNotNull(dialog());
        List<String> menu = textsOf(dialog().getWindow().getDecorView());
        assertTrue(menu.toString(), menu.contains("我的日报记录"));
        assertFalse(menu.toString(), menu.contains("设置"));
        assertEquals(1, server.dailies.size());
    }

    @Test
    public void submitMyReport() {
        DailyHandlers.Area.Daily d = seedDaily(DailyHandlers.TYPE_DAY, zhang.id);
        openDailiesAs(zhang);
        // Submitting opens a dialog; typeIn writes into the fields of that latest dialog.
        row("张三").findViewById(R.id.commit_button).performClick();
        settle();
        assertEquals("提交日报", text(dialog().getWindow().getDecorView(), R.id.topbar_title));
        typeIn(R.id.done_edittext, "设计评审");
        typeIn(R.id.summary_edittext, "接口联调");
        tap("提交");
        pause();

        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        DailyHandlers.Area.Report r = server.findReport(d.id, periodStart(DailyHandlers.TYPE_DAY), zhang.id);
        assertNotNull(r);
        assertEquals("设计评审", r.text);
        assertEquals("接口联调", r.summary);
        assertEquals("设计评审", text(row("张三"), R.id.this_cycle_txt));
        // Exactly one push goes out, to 李四, the other member; the submitter gets none.
        assertEquals(1, state.pushes.size());
        assertEquals(li.id, state.pushes.get(0).userId);
        assertEquals("张三提交了报告", state.pushes.get(0).content);
    }

    @Test
    public void cancelKeepsADraftAndSendsNothing() {
        DailyHandlers.Area.Daily d = seedDaily(DailyHandlers.TYPE_DAY, zhang.id);
        openDailiesAs(zhang);
        row("张三").findViewById(R.id.commit_button).performClick();
        settle();
        typeIn(R.id.done_edittext, "设计评审");
        // Cancelling keeps the typed text as a draft and sends nothing. Reopening the dialog for
        // the same row fills the field again.
        tap("取消");
        pause();

        assertEquals("草稿保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(server.reports.isEmpty());
        row("张三").findViewById(R.id.commit_button).performClick();
        settle();
        assertEquals("设计评审", text(dialog().getWindow().getDecorView(), R.id.done_edittext));
    }

    @Test
    public void weeklyAndMonthlyReportsGoToTheirPeriodStart() {
        DailyHandlers.Area.Daily week = seedDaily(DailyHandlers.TYPE_WEEK, zhang.id);
        openDailiesAs(zhang);
        submitMine("本周进展", "本周总结", "下周计划");
        DailyHandlers.Area.Report r = server.findReport(week.id, periodStart(DailyHandlers.TYPE_WEEK), zhang.id);
        assertNotNull(String.valueOf(server.reports.size()), r);
        assertEquals("下周计划", r.next);

        // Changes the daily on the server in place. Backing out and reopening from the home list
        // makes the app fetch it again as monthly, so the second report is keyed by the month's
        // start.
        week.type = DailyHandlers.TYPE_MONTH;
        week.title = "研发月报";
        activity.back();
        settle();
        openDailiesAgain();
        submitMine("本月进展", "本月总结", "下月计划");
        assertNotNull(server.findReport(week.id, periodStart(DailyHandlers.TYPE_MONTH), zhang.id));
    }

    @Test
    public void weekPickedInTheCalendarIsKeyedByItsMonday() {
        DailyHandlers.Area.Daily week = seedDaily(DailyHandlers.TYPE_WEEK, zhang.id);
        // periodStart is in seconds, so subtracting 7 * 86400 steps back one week to last Monday.
        // Dividing by 86400 gives that Monday's epoch day, and adding 6 gives the Sunday of the
        // same week.
        long lastMonday = periodStart(DailyHandlers.TYPE_WEEK) - 7 * 86400L;
        LocalDate sunday = LocalDate.ofEpochDay(lastMonday / 86400L + 6);
        openDailiesAs(zhang);
        click(R.id.current_date);
        View picker = dialog().getWindow().getDecorView();
        ((WheelView) picker.findViewById(R.id.time_picker_year)).setCurrentItem(sunday.getYear() - 1990);
        ((WheelView) picker.findViewById(R.id.time_picker_month)).setCurrentItem(sunday.getMonthValue() - 1);
        ((WheelView) picker.findViewById(R.id.time_picker_day)).setCurrentItem(sunday.getDayOfMonth() - 1);
        picker.findViewById(R.id.ok).performClick();
        pause();

        assertTrue(text(activity.getWindow().getDecorView(), R.id.current_date).startsWith("上周"));
        submitMine("上周进展", "上周总结", "本周计划");
        // No report was seeded, so this is the one just submitted; picking the Sunday still stores
        // it under that week's Monday.
        DailyHandlers.Area.Report r = server.reports.get(0);
        assertEquals(lastMonday, r.date);
        assertEquals("上周进展", r.text);
    }

    @Test
    public void praiseUnpraiseAndComment() {
        DailyHandlers.Area.Daily d = seedDaily(DailyHandlers.TYPE_DAY, zhang.id);
        long date = periodStart(DailyHandlers.TYPE_DAY);
        server.addReport(d.id, date, li.id, "修复登录", "写测试");
        openDailiesAs(zhang);

        row("李四").findViewById(R.id.prise_comment_shower_button).performClick();
        settle();
        row("李四").findViewById(R.id.praise_button_view).performClick();
        pause();
        // A praise is found by daily, date, report owner and praiser. Its status is 0 after
        // praising and 1 after the praise is taken back.
        assertEquals(0, server.findPraise(d.id, date, li.id, zhang.id).status);
        assertEquals("张三", text(row("李四"), R.id.praise_txt));

        row("李四").findViewById(R.id.prise_comment_shower_button).performClick();
        settle();
        // Once the report is praised, the same button offers to cancel, and pressing it again
        // takes the praise back.
        assertEquals("取消", text(row("李四"), R.id.praise_button));
        row("李四").findViewById(R.id.praise_button_view).performClick();
        pause();
        assertEquals(1, server.findPraise(d.id, date, li.id, zhang.id).status);
        assertEquals(View.GONE, row("李四").findViewById(R.id.praise_txt).getVisibility());

        PopupWindow input = commentInputOn("李四");
        ((TextView) input.getContentView().findViewById(R.id.input)).setText("辛苦了");
        input.getContentView().findViewById(R.id.post).performClick();
        pause();
        assertEquals(1, server.comments.size());
        assertEquals("辛苦了", server.comments.get(0).text);
        assertEquals(zhang.id, server.comments.get(0).commUId);
        // A comment line shows the commenter's name, a full-width colon, then the text.
        assertEquals("张三：辛苦了", text(row("李四"), R.id.comment_txt));
    }

    @Test
    public void unsentCommentIsBackWhenTheInputOpensAgain() {
        DailyHandlers.Area.Daily d = seedDaily(DailyHandlers.TYPE_DAY, zhang.id);
        server.addReport(d.id, periodStart(DailyHandlers.TYPE_DAY), li.id, "修复登录", "写测试");
        openDailiesAs(zhang);

        PopupWindow input = commentInputOn("李四");
        ((TextView) input.getContentView().findViewById(R.id.input)).setText("辛苦了");
        // Dismissing without posting keeps the typed text. The next input opened on the same row
        // shows it, and the server gets nothing.
        input.dismiss();
        settle();

        input = commentInputOn("李四");
        assertEquals("辛苦了", ((TextView) input.getContentView().findViewById(R.id.input)).getText().toString());
        assertEquals(0, server.comments.size());
    }

    /**
     * Opens the praise and comment bar on the named row, then its comment input, and returns the
     * popup the application showed last.
     */
    private PopupWindow commentInputOn(String name) {
        row(name).findViewById(R.id.prise_comment_shower_button).performClick();
        settle();
        row(name).findViewById(R.id.comment_button_view).performClick();
        settle();
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void commentAddedAndDeletedSinceLastSyncIsNotShown() {
        DailyHandlers.Area.Daily d = seedDaily(DailyHandlers.TYPE_DAY, zhang.id);
        long date = periodStart(DailyHandlers.TYPE_DAY);
        server.addReport(d.id, date, li.id, "修复登录", "写测试");
        // 王五's comment on 李四's report, deleted before 张三 ever loaded it
        DailyHandlers.Area.Comment deleted = new DailyHandlers.Area.Comment();
        deleted.dailyId = d.id;
        deleted.date = date;
        deleted.commId = 99;
        deleted.reportUId = li.id;
        deleted.commUId = wang.id;
        deleted.text = "已删除的评论";
        deleted.isComment = true;
        // Status 1, with a version above the report's own, marks a comment removed after the
        // report was written. A first load must not show it at all.
        deleted.status = 1;
        deleted.time = System.currentTimeMillis() / 1000L;
        deleted.version = server.findReport(d.id, date, li.id).version + 1;
        server.comments.add(deleted);

        openDailiesAs(zhang);

        assertEquals("修复登录", text(row("李四"), R.id.this_cycle_txt));
        TextView comments = row("李四").findViewById(R.id.comment_txt);
        assertTrue(comments.getVisibility() + " " + comments.getText(),
                comments.getVisibility() != View.VISIBLE || comments.getText().length() == 0);
        assertFalse(texts().toString(), texts().toString().contains("已删除的评论"));
    }

    @Test
    public void myReportHistory() {
        DailyHandlers.Area.Daily d = seedDaily(DailyHandlers.TYPE_DAY, zhang.id);
        long today = periodStart(DailyHandlers.TYPE_DAY);
        // The daily was created three days before today, so yesterday's report falls inside the
        // history range.
        d.createTime = today - 3 * 86400L;
        server.addReport(d.id, today - 86400L, zhang.id, "昨天的计划", "前天的完成");
        openDailiesAs(zhang);
        click(R.id.topbar_imgbtn_right);
        tap("我的日报记录");
        pause();

        assertTrue(String.valueOf(current()), current() instanceof FragmentDailyHistory);
        List<String> shown = texts();
        assertTrue(shown.toString(), shown.contains("历史工作报告"));
        assertTrue(shown.toString(), shown.contains("昨天的计划"));
    }

    @Test
    public void nudgeWithoutWeChat() {
        seedDaily(DailyHandlers.TYPE_DAY, zhang.id);
        openDailiesAs(zhang);
        ListView list = (ListView) row("张三").getParent();
        // Scrolls to the last item so the nudge entry at the bottom is laid out and tapText can
        // find it.
        list.setSelection(list.getCount() - 1);
        settle();
        tap(page(), "提醒未提交的成员");
        settle();

        assertEquals("您未安装微信", ShadowToast.getTextOfLatestToast());
        // Without WeChat installed in the test environment, the nudge stops at a toast and no
        // share is recorded on the server.
        assertTrue(server.shares.isEmpty());
    }

    // ---- helpers of these jobs ----

    private void typeIn(int id, String text) {
        ((TextView) dialog().getWindow().getDecorView().findViewById(id)).setText(text);
        settle();
    }

    /** Ticks the member named name in the contact picker. */
    private void pick(String name) {
        // Only the rows currently laid out are searched, by their title text. The first match is
        // ticked and the search ends; if nothing matches, the test fails.
        ListView list = current().getView().findViewById(R.id.picker_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (name.contentEquals(((TextView) child.findViewById(R.id.dept_item_title)).getText())) {
                // the adapter gives each row's box its position as id
                checkBoxOf(child).setChecked(true);
                settle();
                return;
            }
        }
        throw new AssertionError("no " + name + " in the picker");
    }

    /**
     * Depth-first search that returns the first CheckBox at or under v, or null if there is none.
     */
    private static CheckBox checkBoxOf(View v) {
        if (v instanceof CheckBox) {
            return (CheckBox) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                CheckBox found = checkBoxOf(((android.view.ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Opens 张三's submit dialog, fills the done, summary and next fields, submits, and checks the
     * success toast.
     */
    private void submitMine(String done, String summary, String next) {
        row("张三").findViewById(R.id.commit_button).performClick();
        settle();
        typeIn(R.id.done_edittext, done);
        typeIn(R.id.summary_edittext, summary);
        typeIn(R.id.next_edittext, next);
        tap("提交");
        pause();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Clicks each home-list entry whose item id is 2001, passing the child at the same index, then
     * waits for the dailies page to load.
     */
    private void openDailiesAgain() {
        ListView list = view(R.id.main_page_list);
        for (int i = 0; i < list.getCount(); i++) {
            if (((ralmevel.model.util.AppInfoBean) list.getItemAtPosition(i)).id == 2001) {
                list.performItemClick(list.getChildAt(i), i, list.getItemIdAtPosition(i));
            }
        }
        pause();
    }
}
