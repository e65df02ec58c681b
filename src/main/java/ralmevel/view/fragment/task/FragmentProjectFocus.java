/*
 * Lists the projects the user follows in a swipeable expandable list and lets them open a task's
 * detail or remove a follow. Creating the view binds the adapter and listeners, then requests the
 * followed ids from TaskManager. The project id used is taken from projectInfo, if a ProjectData
 * has arrived by then. A non-empty reply is passed to RequestTracker on the main handler. A
 * successful removal drops the first id in followedProjectIds from both the adapter and that list.
 */
package ralmevel.view.fragment.task;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.swipe.expandablelistview.SwipeMenuExpandableListView;
import com.tencent.ralmevel.R;

import ralmevel.controller.mgr.task.FocusStoryCallback;
import ralmevel.controller.mgr.task.TaskManager;
import ralmevel.controller.mgr.task.FocusRemoveCallback;
import ralmevel.model.data.LaunchParams;
import ralmevel.model.data.ProjectData;
import ralmevel.model.data.ProjectTask;
import ralmevel.model.util.ListUtil;
import ralmevel.model.util.NoticeUrlUtil;
import ralmevel.view.fragment.BaseFragment;
import ralmevel.view.fragment.appmarket.FragmentAppLauncher;
import ralmevel.view.view.lock.FileUtils;
import ralmevel.view.view.topbar.RalmeVelTopbar;

import java.util.ArrayList;
import ralmevel.controller.mgr.BaseManager;

/**
 * app页面之项目列表--我的关注项目列表
 */
public class FragmentProjectFocus extends BaseFragment implements FocusStoryCallback, FocusRemoveCallback
{
    private RalmeVelTopbar topbar;
    SwipeMenuExpandableListView focusListView;
    ProjectFocusAdapter focusAdapter;
    private ProjectData projectInfo;

    /**
     * Ids in the order onRemoved consumes them: the element at index 0 is removed on each
     * successful removal.
     */
    ArrayList followedProjectIds = new ArrayList();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Topbar, list and the initial request are set up only on the first creation. Later calls
        // reuse rootView after detaching it from its previous parent.
        if (rootView == null)
        {
            rootView = inflater.inflate(R.layout.fragment_project_focus, container, false);
            initTopbar();
            initViews();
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

    private void initViews()
    {
        focusListView = (SwipeMenuExpandableListView) rootView.findViewById(R.id.focus_project_list);
        focusAdapter = new ProjectFocusAdapter(this);
        // 列表适配器
        focusListView.a(focusAdapter);
        // 展开项中的子项点击事件
        focusListView.setOnChildClickListener(new ProjectFocusChildClickListener(this));
        // 滑动菜单点击事件
        focusListView.a(new ConfirmListener(this));
        // 滑动菜单开始左右滑动事件
        focusListView.a(new CancelListener(this));

        loadFollowedProjects();
    }

    void openTaskDetail(ProjectTask task)
    {
        LaunchParams params = new LaunchParams();
        params.title = getString(R.string.app_task_detail_title);
        params.url = NoticeUrlUtil.buildTaskUrl(task.taskId);
        // ProjectFocusTaskCallback receives this fragment and the task. The detail opens in
        // FragmentAppLauncher at a URL built from the task id.
        params.callback = new ProjectFocusTaskCallback(this, task);
        openPage(params, FragmentAppLauncher.class, 1);
    }

    /**
     * 加载我所关注的项目列表
     * */
    private void loadFollowedProjects()
    {
        // A missing ProjectData is sent as project id 0. initViews runs inside onCreateView, so
        // projectInfo is used only if it arrived before the view was first created.
        BaseManager.getTaskManager().requestStaffAttention(Long.valueOf(projectInfo == null ? 0 : projectInfo.projectId), this);
    }

    @Override
    public void onDataReceived(Object obj)
    {
        super.onDataReceived(obj);
        if (obj != null)
        {
            if (obj instanceof ProjectData)
            {
                // A ProjectData that arrives after the view exists replaces projectInfo but does
                // not start a new request.
                projectInfo = (ProjectData) obj;
            }
        }
    }

    /**
     * 重设title以及右边的按钮
     * */
    private void initTopbar()
    {
        topbar = (RalmeVelTopbar) rootView.findViewById(R.id.topbar);
        topbar.setTitle(R.string.app_task_myfollow);
    }

    @Override
    public void onFocusStoryList(String error, ArrayList projectIds)
    {
        // A blank error means success. An empty id list then shows a message instead of posting
        // work.
        if (FileUtils.isBlank(error))
        {
            if (ListUtil.isNotEmpty(projectIds))
            {
                // A non-empty id list is handed to RequestTracker 100 ms later on the main handler
                // rather than processed inline.
                mainHandler.postDelayed(new RequestTracker(this, projectIds), 100);
            } else
            {
                showMessage("没有关注的任务");
            }
        } else
        {
            showMessage(error);
        }
    }

    @Override
    public void onRemoved(String error)
    {
        // The loading indicator is hidden on both success and failure.
        hideLoading();
        if (FileUtils.isNotBlank(error))
        {
            showMessage(error);
        } else
        {
            if (ListUtil.isNotEmpty(followedProjectIds))
            {
                // Only one id is removed per successful callback. Because projectId is a Long,
                // remove(Object) is chosen over remove(int), so the first equal element is
                // removed, not an index.
                Long projectId = (Long) followedProjectIds.get(0);
                focusAdapter.removeProject(projectId);
                followedProjectIds.remove(projectId);
            }
        }
    }
}
