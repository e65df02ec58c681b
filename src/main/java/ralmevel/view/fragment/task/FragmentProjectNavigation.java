/*
 * Hosts the project screen and switches its body between a manager project list and a staff task
 * list. onCreateView builds both child fragments and posts NavigationLoadRunnable after 200 ms.
 * onMyTask stores the result, hands projects and stories to the children, and takes the role from
 * the visible flag, or falls back to manager on error. refreshView does nothing while isManager is
 * null, so no tab, child or top bar action appears before the first result. Data received here is
 * forwarded to both children.
 */
package ralmevel.view.fragment.task;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.ralmevel.R;

import ralmevel.controller.frame.FragmentArgs;
import ralmevel.controller.mgr.BaseManager;
import ralmevel.controller.mgr.task.MyTaskCallback;
import ralmevel.model.session.AppInfo;
import ralmevel.model.data.MyTaskData;
import ralmevel.view.fragment.BaseFragment;
import ralmevel.view.page.PageAnim;
import ralmevel.view.page.AnimType;
import ralmevel.view.view.lock.FileUtils;
import ralmevel.view.view.topbar.RalmeVelTopbar;
import ralmevel.view.view.topbar.TopbarIcon;

public class FragmentProjectNavigation extends BaseFragment implements MyTaskCallback
{

	private TextView staffButton;
	private TextView managerButton;
	/**
	 * Null means the role is unknown; refreshView and the methods it calls unbox it only after
	 * checking that it is not null.
	 */
	Boolean isManager;
	private View staffButtonChecked;
	private View managerButtonChecked;
	FragmentProjectForStaffList staffFragment;
	FragmentProjectForManagerList managerFragment;
	private RalmeVelTopbar topbar;
	private MyTaskData projectInfo;
	View.OnClickListener tabClickListener;

	public FragmentProjectNavigation()
	{
		isManager =null;
		tabClickListener =new NavigationTabClickListener(this);
		 
	}

	@Override
	public FragmentArgs createFrame()
	{
		AppInfo.getMainActivity().showMain(new PageAnim(AnimType.Back));
		return new FragmentArgs(false, null, null);
	}

	// set data
	@Override
	public void onDataReceived(Object data)
	{
		super.onDataReceived(data);
		if (managerFragment != null)
		{
			managerFragment.onDataReceived(data);
		}
		if (staffFragment != null)
		{
			staffFragment.onDataReceived(data);
		}
	}

	//初始化数据资源
	final void bindProjectInfo()
	{
		// Requires the child fragments from onCreateView to exist, as both are written to
		// directly. loadNavigation is given this fragment as callback, and its return value is
		// used at once.
		projectInfo = BaseManager.getTaskManager().loadNavigation(this);
		managerFragment.setProjects(projectInfo.projects);
		staffFragment.setTasks(projectInfo.stories);
	}

	@Override
	public void onMyTask(String error, MyTaskData projects)
	{
		if (FileUtils.isNotBlank(error))
		{
			// An error still resolves the role, to manager, so refreshView shows a screen instead
			// of staying blank.
			isManager = Boolean.valueOf(true);
			showMessage(error);
		}
		else
		{
			projectInfo = projects;
			isManager = Boolean.valueOf(projects.visible);
			managerFragment.setProjects(projects.projects);
			staffFragment.setTasks(projects.stories);
		}
		// refreshView runs before hideLoading, so the child is in place when the indicator goes.
		refreshView();
		hideLoading();
	}

	private void initTabs()
	{
		// The loading indicator shown here is hidden in onMyTask.
		showLoading("请稍候...", false);
		staffButtonChecked = rootView.findViewById(R.id.staff_btn_checked);
		staffButton = (TextView)rootView.findViewById(R.id.staff_btn);
		managerButtonChecked = rootView.findViewById(R.id.manager_btn_checked);
		managerButton = (TextView)rootView.findViewById(R.id.manager_btn);
		staffButton.setOnClickListener(tabClickListener);
		managerButton.setOnClickListener(tabClickListener);
	}

	final void refreshView()
	{
		if (isManager != null)
		{
			updateTabVisibility();
			switchFragment();
			updateTopbar();
		}
	}

	private void initTopbar()
	{
		topbar = ((RalmeVelTopbar)rootView.findViewById(R.id.topbar));
		topbar.setTitle(R.string.app_task_project_list_title);
		topbar.setBackListener(new NavigationBackListener(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (rootView == null) {
 			// The child fragments are created only with the first view, so they persist and keep
 			// their data across later onCreateView calls.
 			managerFragment=new FragmentProjectForManagerList();
			staffFragment = new FragmentProjectForStaffList();
			rootView = inflater.inflate(
					R.layout.fragment_task_projectnavigation, container, false);
			initTopbar();
			initTabs();
			mainHandler.postDelayed(new NavigationLoadRunnable(this), 200L);
		} else {
			ViewGroup vg = (ViewGroup) rootView.getParent();
			if (null != vg)
				vg.removeViewInLayout(rootView);
		}
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reapplies the tabs, child and top bar on each resume once the role is known.
		refreshView();
	}

	private void updateTabVisibility() {
		if (isManager) {
			managerButtonChecked.setVisibility(View.VISIBLE);
			staffButtonChecked.setVisibility(View.GONE);
		} else {
			managerButtonChecked.setVisibility(View.GONE);
			staffButtonChecked.setVisibility(View.VISIBLE);
		}
	}

	private void switchFragment() {
		FragmentManager fragmentManager = getChildFragmentManager();
		if (fragmentManager != null) {
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			BaseFragment newFrag = isManager ? managerFragment : staffFragment;
			// A fragment already added is not replaced again; the transaction is still committed,
			// empty.
			if (!newFrag.isAdded()) {
				transaction.replace(R.id.lay_main, newFrag);
			}
			// commitAllowingStateLoss commits even after the state was saved, where commit would
			// throw.
			transaction.commitAllowingStateLoss();
		}
	}

	private void updateTopbar() {
		if (isManager) {
			// The manager view gets an add icon on the right; the staff view gets a text action
			// instead.
			topbar.setTitle("我的项目");
			topbar.setRightIcon(TopbarIcon.ADD,
					new NewProjectClickListener(this));
		} else {
			topbar.setTitle("我的任务");
			topbar.setRightText("关注", new FollowClickListener(this));
		}
	}

}
