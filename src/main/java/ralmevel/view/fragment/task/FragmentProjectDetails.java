/*
 * Shows one project's task list with pull-to-refresh and swipe menus. It keeps the displayed tasks
 * and the followed tasks in sync with replies from TaskManager and with data returned by pages it
 * opened. Incoming objects reach onDataReceived, which updates taskList or the topbar and sets one
 * of three flags; onResume then refreshes the adapter and clears the flag. args, delivered through
 * onDataReceived, must be present before the view is created, because the title and all requests
 * read it. taskList and taskAdapter exist only after initViews has run.
 */
package ralmevel.view.fragment.task;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.ralmevel.R;

import ralmevel.controller.frame.FragmentArgs;
import ralmevel.controller.mgr.BaseManager;
import ralmevel.controller.mgr.task.ProjectCallback;
import ralmevel.controller.mgr.task.FocusStoryCallback;
import ralmevel.controller.mgr.task.TaskDeleteCallback;
import ralmevel.controller.mgr.task.TaskCompleteCallback;
import ralmevel.controller.mgr.task.TaskManager;
import ralmevel.controller.mgr.task.FocusRemoveCallback;
import ralmevel.model.session.UserSession;
import ralmevel.model.session.AppInfo;
import ralmevel.model.data.LaunchParams;
import ralmevel.model.data.ProjectGroup;
import ralmevel.model.data.ProjectData;
import ralmevel.model.data.ProjectTask;
import ralmevel.model.data.TaskData;
import ralmevel.model.database.TaskRepository;
import ralmevel.model.util.ListUtil;
import ralmevel.model.util.DateUtil;
import ralmevel.model.util.NoticeUrlUtil;
import ralmevel.view.fragment.BaseFragment;
import ralmevel.view.fragment.appmarket.FragmentAppLauncher;
import ralmevel.view.fragment.task.model.ProjectDetailArgs;
import ralmevel.view.view.lock.FileUtils;
import ralmevel.view.view.pullrefresh.PullToRefreshSwipeMenuListView;
import ralmevel.view.view.swipemenulist.SwipeMenuListView;
import ralmevel.view.view.topbar.RalmeVelTopbar;
import ralmevel.view.view.topbar.TopbarIcon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * app页面之项目列表--项目详情
 */
public class FragmentProjectDetails extends BaseFragment implements ProjectCallback, TaskDeleteCallback, FocusStoryCallback,
        TaskCompleteCallback, FocusRemoveCallback
{
    private RalmeVelTopbar topbar;
    private PullToRefreshSwipeMenuListView pullRefreshList;
    private SwipeMenuListView swipeListView;
    private View emptyView;
    /** 显示的任务列表 **/
    List taskList;
    /** 已关注的任务列表 **/
    List followedTaskList = new ArrayList();
    /** 接收传递过来的参数 **/
    ProjectDetailArgs args;
    /** 任务列表适配器 **/
    ContactHost taskAdapter;

    /** 数据发生变化，列表由于不可见等原因ui不一定会改变，这里记录，用于onResume时再刷新检测 */
    private boolean dataChanged = false;
    /** 上一页带回的数据发生变化 */
    private boolean backDataChanged = false;

    /**
     * Set when a ProjectData arrives. Like the two flags above, it is consumed on the next
     * onResume.
     */
    private boolean refreshChanged = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Layout and topbar are built only when rootView does not yet exist. A recreated view
        // reuses the old one after detaching it from its previous parent.
        if (rootView == null)
        {
            rootView = inflater.inflate(R.layout.fragment_project_details, container, false);
            initTopbar();

            // The remaining setup is posted to mainHandler to run 200 ms later, not inline.
            mainHandler.postDelayed(new ContactMenu(this), 200);
        } else
        {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
            {
                parent.removeViewInLayout(rootView);
            }
        }

        return rootView;
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Each flag marks a change that came in while the list might not have been visible.
        // Clearing it after use keeps a later resume from acting on the same change again.
        if (dataChanged)
        {
            taskAdapter.notifyDataSetChanged();
            dataChanged = false;
        }

        if (backDataChanged)
        {
            taskAdapter.notifyDataSetChanged();
            backDataChanged = false;
        }

        if (refreshChanged)
        {
            taskAdapter.notifyDataSetChanged();
            refreshChanged = false;
        }

        if (taskAdapter != null)
        {
            taskAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDataReceived(Object obj)
    {
        super.onDataReceived(obj);
        // Each recognised type is handled on its own, so an object of none of these types only
        // reaches the base-class call.
        if (obj != null)
        {
            if (obj instanceof ProjectDetailArgs)
            {
                args = (ProjectDetailArgs) obj;
            }

            if (obj instanceof ProjectTask)
            {
                ProjectTask task = (ProjectTask) obj;
                addOrUpdateTask(task);

                dataChanged = true;
            }

            if (obj instanceof ProjectGroup)
            {
                handleBackTaskData((ProjectGroup) obj);

                backDataChanged = true;
            }

            if (obj instanceof ProjectData)
            {
                handleProjectError((ProjectData) obj);

                refreshChanged = true;
            }

            if (obj != null && obj instanceof HashMap<?, ?>)
            {
                HashMap<?, ?> dataMap = (HashMap<?, ?>) obj;
                // This is the key createFrame uses, so a group sent back that way is applied here
                // just like a bare ProjectGroup.
                if (dataMap.containsKey("KEY_BACK_TASK_DATA"))
                {
                    ProjectGroup group = (ProjectGroup) dataMap.get("KEY_BACK_TASK_DATA");
                    handleBackTaskData(group);

                    backDataChanged = true;
                }
            }
        }
    }

    @Override
    public FragmentArgs createFrame()
    {
        FragmentArgs result = super.createFrame();
        // Only a page opened for a single project, not from the list, looks up its group by
        // targetId and returns it under KEY_BACK_TASK_DATA. If TaskManager has no such group, the
        // base frame is returned.
        if (!args.fromList)
        {
            ProjectGroup group = BaseManager.getTaskManager().getTask(args.targetId);
            if (group != null)
            {
                return new FragmentArgs(true, "KEY_BACK_TASK_DATA", group);
            }
        }

        return result;
    }

    /**
     * 增加或更新task信息
     * 
     * @param task
     */
    private void addOrUpdateTask(ProjectTask task)
    {
        // A task whose taskId is already listed is updated in place. Otherwise the new task is
        // inserted so that tasks stay in forecastStartTime order, and an empty list takes it at
        // index 0. taskList must already exist.
        boolean isHas = false;
        int insertIndex;
        if (ListUtil.isNotEmpty(taskList))
        {
            insertIndex = 0;
            for (Object object : taskList)
            {
                if (object instanceof ProjectTask && ((ProjectTask) object).taskId == task.taskId)
                {
                    isHas = true;
                    ((ProjectTask) object).copyFrom(task);
                    break;
                }
            }
            // Example: with start times 10, 20 and 30, a new task at 25 moves insertIndex to 1 and
            // then to 2, then stops at 30 (which is greater than 25) and is inserted at index 2.
            for (int i = 0; !isHas && i < taskList.size(); i++)// 插入有序
            {
                Object object = taskList.get(i);
                if (object instanceof ProjectTask)
                {
                    ProjectTask existTask = (ProjectTask) object;

                    // A task with the same id anywhere in the list is already updated in place by
                    // the loop above, so this check no longer matches.
                    if (existTask.taskId == task.taskId)
                    {
                        isHas = true;
                        existTask.copyFrom(task);
                        break;
                    }

                    // The strict comparison places a new task after existing tasks with an equal
                    // start time.
                    if (existTask.forecastStartTime > task.forecastStartTime)
                    {
                        insertIndex = i;
                        break;
                    }
                    insertIndex = i + 1;
                } else if (object instanceof ProjectGroup)
                {
                    // A group row moves the insertion point past itself. Rows that are neither
                    // task nor group leave it unchanged.
                    insertIndex = i + 1;
                }
            }
        } else
        {
            insertIndex = 0;
        }

        // 找不到所对应的任务
        if (!isHas)
        {
            taskList.add(insertIndex, task);
        }

        taskAdapter.notifyDataSetChanged();
        // invalidateViews redraws visible rows, which also covers a task whose object was changed
        // in place by copyFrom.
        swipeListView.invalidateViews();
    }

    private void handleBackTaskData(ProjectGroup group)
    {
        // The project's own group, when the page was opened for a single project, only renames the
        // topbar. Any other group is passed to the adapter.
        if (!args.fromList && group.groupId == args.targetId)
        {
            topbar.setTitle(group.title);
        } else
        {
            ContactHost.updateGroup(taskAdapter, group);
        }
    }

    /**
     * 更新当前显示的项目信息
     * 
     * @param info
     */
    private void handleProjectError(ProjectData info)
    {
        topbar.setTitle(info.title);
    }

    /**
     * 初始化listview
     * */
    final void initViews()
    {
        // taskList and taskAdapter are created here. addOrUpdateTask, loadTasks and the reply
        // callbacks all rely on them.
        emptyView = rootView.findViewById(R.id.empty_view);
        pullRefreshList = (PullToRefreshSwipeMenuListView) rootView.findViewById(R.id.project_details_listview);
        taskList = new ArrayList();
        taskAdapter = new ContactHost(this);
        pullRefreshList.setOnRefreshListener(new ProjectDetailsRefreshListener(this));
        swipeListView = pullRefreshList.getRefreshableView();
        swipeListView.setDivider(getResources().getDrawable(R.drawable.index_listview_divider));
        swipeListView.setDividerHeight(1);
        swipeListView.setAdapter(taskAdapter);
        ProjectDetailsSwipeMenuCreator menuCreater = new ProjectDetailsSwipeMenuCreator(this);
        // 可左右滑动
        swipeListView.setMenuCreator(menuCreater);
        // 滑动菜单点击事件
        swipeListView.setOnMenuItemClickListener(new ProjectDetailsSwipeItemListener(this));
        // 详情项点击事件
        swipeListView.setOnItemClickListener(new ProjectDetailsItemClickListener(this));

        // The adapter is already attached above, so loadTasks is asked not to attach it again.
        loadTasks(false);
    }

    @Override
    public void onResult(String error, long taskId)
    {
        // Loading is hidden on both outcomes. On success the task is removed from the adapter by
        // id.
        hideLoading();
        if (FileUtils.isNotBlank(error))
        {
            showMessage(error);
        } else
        {
            ContactHost.removeTaskById(taskAdapter, taskId);
            // Attaching the same adapter again rebinds the list so the removed row disappears.
            swipeListView.setAdapter(taskAdapter);
        }
    }

    /**
     * 加载项目任务
     * */
    void loadTasks(boolean isNeedToAdapt)
    {
        // The tree returned now is shown at once. onProject replaces it when TaskManager reports
        // back through this fragment.
        TaskData tree = BaseManager.getTaskManager().requestProjectChildren(args.targetId, this);
        taskAdapter.setTaskTree(tree);
        if (isNeedToAdapt)
        {
            swipeListView.setAdapter(taskAdapter);
        }
        // followedTaskList is replaced by the returned object. The later callbacks clear and
        // refill that same object.
        followedTaskList = BaseManager.getTaskManager().requestStaffAttention(Long.valueOf(args.projectId), this);
    }

    @Override
    public void onFocusStoryList(String error, ArrayList tasks)
    {
        if (FileUtils.isNotBlank(error))
        {
            showMessage(error);
        } else
        {
            // Clearing first keeps entries from an earlier load from being repeated.
            followedTaskList.clear();
            followedTaskList.addAll(tasks);
            taskAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onProject(String error, TaskData tree)
    {
        // The refresh indicator is stopped whether or not the load failed.
        pullRefreshList.onRefreshComplete();

        if (FileUtils.isNotBlank(error))
        {
            showMessage(error);
        } else
        {
            swipeListView.setEmptyView(emptyView);
            // formatDateTime gets the current time in whole seconds. For example,
            // 1,700,000,000,500 ms becomes 1,700,000,000.
            pullRefreshList.setLastUpdatedLabel(DateUtil.formatDateTime(System.currentTimeMillis() / 1000));

            taskAdapter.setTaskTree(tree);
        }
    }

    @Override
    public void onComplete(String error)
    {
        hideLoading();
        if (FileUtils.isNotBlank(error))
        {
            showMessage(error);
        } else
        {
            followedTaskList.clear();
            // On success, followed tasks are re-read from TaskRepository for this project rather
            // than taken from the callback.
            followedTaskList.addAll(TaskRepository.loadAttentionTasksByProject(AppInfo.application, Long.valueOf(args.projectId)));

            taskAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRemoved(String error)
    {
        hideLoading();
        if (FileUtils.isNotBlank(error))
        {
            showMessage(error);
        } else
        {
            followedTaskList.clear();
            followedTaskList.addAll(TaskRepository.loadAttentionTasksByProject(AppInfo.application, Long.valueOf(args.projectId)));

            taskAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 检查当前用户是否在项目中
     */
    final boolean isCurrentUserInProject()
    {
        // The creator always counts as in the project. In mode 2 every user does. Otherwise userId
        // must appear in args.memberIds.
        boolean isInProject = false;
        UserSession appConfig = UserSession.getInstance();
        if (args != null && args.creatorId == appConfig.userId)
        {
            isInProject = true;
        } else
        {
            if (appConfig.mode != 2)
            {
                for (Long u : args.memberIds)
                {
                    if (appConfig.userId == u)
                    {
                        isInProject = true;
                        break;
                    }
                }
            } else
            {
                isInProject = true;
            }
        }

        return isInProject;
    }

    /**
     * 重设title以及右边的按钮
     * */
    private void initTopbar()
    {
        topbar = (RalmeVelTopbar) rootView.findViewById(R.id.topbar);
        // args.title is read here, so args must be set before the first onCreateView.
        topbar.setTitle(args.title);
        topbar.setRightIcon(TopbarIcon.MORE, new ProjectDetailsAddClickListener(this));
    }

    void openTaskDetail(ProjectTask task)
    {
        LaunchParams params = new LaunchParams();
        params.title = getString(R.string.app_task_detail_title);
        params.url = NoticeUrlUtil.buildTaskUrl(task.taskId);
        // The detail page opens in FragmentAppLauncher at a URL built from the task id, and gets a
        // callback that holds this fragment and the task.
        params.callback = new ProjectDetailTaskCallback(this, task);
        openPage(params, FragmentAppLauncher.class, 1);
    }
}
