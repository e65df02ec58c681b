package ralmevel.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.github.mikephil.charting.charts.LineChart;
import com.tencent.ralmevel.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import ralmevel.model.data.ProjectData;
import ralmevel.model.database.TaskRepository;
import ralmevel.model.util.DateUtil;
import ralmevel.model.util.DisplayInfo;
import ralmevel.model.util.NoticeUrlUtil;
import ralmevel.view.fragment.appmarket.FragmentAppLauncher;
import ralmevel.view.fragment.task.FragmentProjectDetails;
import ralmevel.view.fragment.task.FragmentProjectNavigation;
import ralmevel.view.fragment.task.FragmentProjectSchedule;
import ralmevel.view.fragment.task.view.TaskItemView;
import standin.server.ServerState;
import standin.server.TaskHandlers;

/** The project home from its home row, a project card's pages, and the new-project page. */
public class ProjectJobsTest extends TaskTestBase {
    static final int APP_TASK = 2010;

    ServerState.User owner;
    ServerState.User member;
    TaskHandlers.Area.Project project;
    TaskHandlers.Area.Group group;
    /** Under the group, done by the owner, 30 %. */
    TaskHandlers.Area.Task groupTask;
    /** Right under the project, made by the owner, done by both. */
    TaskHandlers.Area.Task projectTask;

    /** A corp owner and a plain member, one project of both with a group and two tasks begun two days ago. */
    void seed() {
        owner = state().addUser("13800000001", "张三");
        ServerState.Corp corp = state().addCorp("示例企业", owner);
        member = state().addUser("13800000002", "李四");
        state().addStaff(corp.id, member, "李四", corp.rootDeptId, ServerState.ROLE_MEMBER);
        long now = state().now();
        // a project runs from a day's start
        long today = DateUtil.startOfToday();
        project = tasks().addProject(corp.id, owner.id, "新版官网", today - 3 * DAY, today + 30 * DAY, owner.id,
                owner.id, member.id);
        group = tasks().addGroup(project.id, owner.id, "设计");
        groupTask = tasks().addTask(group.id, owner.id, "首页原型", now - 2 * DAY, now + 5 * DAY, 30, owner.id);
        projectTask = tasks().addTask(project.id, owner.id, "需求评审", now - 2 * DAY, now + 3 * DAY, 50,
                owner.id, member.id);
    }

    void openProjectHome(ServerState.User user) {
        signIn(user.phone);
        tapHomeRow(APP_TASK);
        assertTrue(String.valueOf(current()), current() instanceof FragmentProjectNavigation);
    }

    TaskItemView taskRow(String title) {
        TaskItemView row = findTaskRow(current().getView(), title);
        assertNotNull("no task row " + title, row);
        return row;
    }

    static TaskItemView findTaskRow(View v, String title) {
        if (v instanceof TaskItemView) {
            return ((ViewGroup) v).findViewById(R.id.expanditem_task_title) != null
                    && title.equals(((android.widget.TextView) v.findViewById(R.id.expanditem_task_title)).getText()
                            .toString()) ? (TaskItemView) v : null;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TaskItemView found = findTaskRow(((ViewGroup) v).getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Drags a task row sideways by share of the screen's width (as ProjectItemTouchListener reads it). */
    void dragTask(String title, float share) {
        TaskItemView row = taskRow(title);
        drag(row, 20, row.getHeight() / 2f, DisplayInfo.getInstance().x * share);
        pass(300);
    }

    /** The project details page, opened from the project card's 详情. */
    ListView openDetails() {
        clickOnPage(R.id.project_detail);
        assertTrue(String.valueOf(current()), current() instanceof FragmentProjectDetails);
        return (ListView) ((ViewGroup) pageView(R.id.project_details_listview)).findViewById(android.R.id.list) != null
                ? (ListView) pageView(R.id.project_details_listview).findViewById(android.R.id.list)
                : findList(pageView(R.id.project_details_listview));
    }

    static ListView findList(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    int rowOf(ListView list, String title) {
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            if (item instanceof ralmevel.model.data.ProjectTask && title.equals(((ralmevel.model.data.ProjectTask) item).title)) {
                return i;
            }
        }
        throw new AssertionError("no row " + title);
    }

    /**
     * The home row opens the project home and stores its projects; my tasks list the task; dragging it sets its
     * percent (9667/4).
     */
    @Test
    public void projectHomeListsProjectsAndMyTasksAndDragSetsPercent() {
        seed();
        openProjectHome(owner);
        assertTrue(texts().toString(), texts().contains("新版官网"));
        // the project is stored with its leader, apart from its members
        ProjectData stored = TaskRepository.loadTaskBundle(activity).projects.get(0);
        assertEquals(Arrays.asList((long) owner.id), stored.leaderIds);

        clickOnPage(R.id.staff_btn);
        assertTrue(texts().toString(), texts().contains("今日任务 (2)"));
        assertTrue(texts().contains("首页原型"));

        dragTask("首页原型", 0.405f);
        assertEquals(70, tasks().tasks.get(groupTask.id).percent);
        assertEquals(70, taskRow("首页原型").getProgress());
    }

    /** Rule: a drag past the end of the bar keeps the percent in range: 100, and the task is done. */
    @Test
    public void dragPastTheEndSetsOneHundred() {
        seed();
        openProjectHome(owner);
        clickOnPage(R.id.staff_btn);

        dragTask("首页原型", 1.2f);
        assertEquals(100, tasks().tasks.get(groupTask.id).percent);
        assertTrue(tasks().tasks.get(groupTask.id).actualEnd > 0);
    }

    /** The card's details list the project's groups and tasks (9667/7); a swipe follows a task (9667/0). */
    @Test
    public void projectDetailsListTreeAndFollowTask() {
        seed();
        openProjectHome(owner);
        ListView list = openDetails();
        assertTrue(texts().toString(), texts().contains("设计"));
        assertTrue(texts().contains("任务组 (1)"));
        assertTrue(texts().contains("需求评审"));

        View row = swipeOpen(list, rowOf(list, "需求评审"));
        findShownText(row, "关注").performClick();
        pass(300);
        assertTrue(tasks().follows(owner.id, projectTask.id));
        assertFalse(tasks().follows(owner.id, groupTask.id));
    }

    /** A member who neither made the task nor manages the project can't delete it (9667/6 refused). */
    @Test
    public void deleteByPlainMemberIsRefused() {
        seed();
        openProjectHome(member);
        ListView list = openDetails();

        View row = swipeOpen(list, rowOf(list, "需求评审"));
        findShownText(row, "删除").performClick();
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        pass(300);

        assertEquals("没有权限进行此操作", ShadowToast.getTextOfLatestToast());
        assertTrue(tasks().tasks.containsKey(projectTask.id));
        assertTrue(texts().contains("需求评审"));
    }

    /** The card's 进度 opens the schedule with plan and actual lines (9667/13); the week tab redraws by week. */
    @Test
    public void scheduleShowsPlanAndActualChart() {
        seed();
        openProjectHome(owner);
        clickOnPage(R.id.project_percentlay);
        assertTrue(String.valueOf(current()), current() instanceof FragmentProjectSchedule);

        LineChart day = pageView(R.id.project_scheduleday);
        assertNotNull(day.getData());
        assertEquals("计划进度", day.getData().getDataSets().get(0).getLabel());
        assertTrue(day.getData().getXValCount() > 0);
        assertTrue(texts().toString(), texts().contains("实际进度:" + tasks().realPercent(project.id) + "%"));

        clickOnPage(R.id.schedule_week);
        LineChart week = pageView(R.id.project_scheduleweek);
        assertEquals(View.VISIBLE, week.getVisibility());
        assertNotNull(week.getData());
        assertTrue(week.getData().getXValCount() <= day.getData().getXValCount());
    }

    /** The manager tab's add opens the launcher on the new-project page; the page's answer adds the project. */
    @Test
    public void newProjectOpensLauncherAndItsAnswerAddsTheProject() {
        seed();
        openProjectHome(owner);
        clickOnPage(R.id.topbar_imgbtn_right);
        assertTrue(String.valueOf(current()), current() instanceof FragmentAppLauncher);
        assertEquals(NoticeUrlUtil.baseUrl() + "/m/task/project_new.html", shadowWeb().getLastLoadedUrl());

        // the page saved the project on the server and tells the app
        TaskHandlers.Area.Project made = tasks().addProject(project.corpId, owner.id, "移动端改版", state().now(),
                state().now() + 10 * DAY, owner.id, owner.id);
        bridge("taskProjectNotice", "{\"projectId\":" + made.id + ",\"projectName\":\"移动端改版\",\"limited\":0,"
                + "\"leader\":" + owner.id + ",\"members\":[" + owner.id + "]}");

        assertTrue(String.valueOf(current()), current() instanceof FragmentProjectNavigation);
        assertTrue(texts().toString(), texts().contains("移动端改版"));
    }
}
