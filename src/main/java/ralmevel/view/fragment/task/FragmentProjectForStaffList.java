/*
 * Lists a staff member's tasks in an expandable list and lets their progress percentages be
 * changed. changeTaskStatus sends a change to the task manager and parks the task in a static
 * table keyed by taskId. onProgress later finds the task there, applies the new percent or
 * restores the old one, and records the task's projectId for getChangedTaskIds. onStoryList
 * replaces the whole list, onDataReceived hands a single ProjectTask to the adapter, and onResume
 * reloads when setNeedsReload(true) was called.
 */
package ralmevel.view.fragment.task;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.tencent.ralmevel.R;

import ralmevel.controller.mgr.BaseManager;
import ralmevel.controller.mgr.task.StoryListCallback;
import ralmevel.controller.mgr.task.TaskManager;
import ralmevel.controller.mgr.task.CountCallback;
import ralmevel.model.data.LaunchParams;
import ralmevel.model.data.ProjectTask;
import ralmevel.model.sp.SettingSP;
import ralmevel.model.util.NoticeUrlUtil;
import ralmevel.view.fragment.BaseFragment;
import ralmevel.view.fragment.appmarket.FragmentAppLauncher;
import ralmevel.view.view.lock.FileUtils;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

public class FragmentProjectForStaffList extends BaseFragment implements StoryListCallback,CountCallback {
	
	ExpandableListView listView;
	StaffProjectAdapter adapter;
	boolean autoExpand;
	View emptyView;
	ArrayList tasks;
	private boolean needsReload;
	/**
	 * Project ids of tasks whose percent change succeeded; may hold repeats until
	 * getChangedTaskIds collapses and clears it.
	 */
	private ArrayList changedTaskIds;
	/**
	 * Static, so one table is shared by every instance of this fragment; an entry lives from
	 * changeTaskStatus until the matching onProgress.
	 */
	private static final Hashtable pendingTasks = new Hashtable();

	public FragmentProjectForStaffList() {
 		this.needsReload = false;
		this.changedTaskIds =new ArrayList();
		autoExpand=true;
		
	}
	
	@Override
	public void onDataReceived(Object data) {
		super.onDataReceived(data);
		if ((data == null) || (!(data instanceof ProjectTask))) {
			return;
		}
		ProjectTask p = (ProjectTask) data;
		// adapter is created in onCreateView, so this relies on the view already having been
		// built.
		adapter.updateProject(p);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (rootView==null)
		{
			rootView = inflater.inflate(R.layout.fragment_task_home_staff, container,false);
			emptyView = rootView.findViewById(R.id.task_home_emptyview);
			listView = (ExpandableListView) rootView.findViewById(R.id.task_home_list);
			adapter = new StaffProjectAdapter(this);
			listView.setAdapter(adapter);
		 	autoExpand = SettingSP.isProjectStaffFirst();
			mainHandler.postDelayed(new StaffProjectListUpdater(this),
					100L);
		}
		else
		{
			ViewGroup vg = (ViewGroup) rootView.getParent();
			if(null!=vg )
				vg.removeViewInLayout(rootView);
		}
		return rootView;
	}

	public void setTasks(ArrayList projects) {
		tasks = projects;
	}

	public void setNeedsReload(boolean bln) {
		needsReload = bln;
	}

	public void changeTaskStatus(ProjectTask task, int previousPercent,
			int newPercent) {
		// Equal percents send nothing and show no loading indicator.
		if (previousPercent != newPercent) {
			showLoading(getString(R.string.loading_short), false);
			pendingTasks.put(new Long(task.taskId), task);
			BaseManager.getTaskManager().changePercent(task.taskId,
					previousPercent, newPercent, this);
		}
	}

	@Override
	public void onProgress(String errorMsg, long taskId, int previous,
			int current) {
		hideLoading();
		if (FileUtils.isNotBlank(errorMsg)) {
			showMessage(errorMsg);
			// On failure the parked task is reset to previous so the list shows its old value; on
			// success it takes current. Either way its entry is removed. A callback for an id not
			// in the table only hides loading and redraws.
			if (pendingTasks.containsKey(new Long(taskId))) {
				// get(taskId) boxes the long to a Long, matching the keys put in changeTaskStatus.
				ProjectTask tmpTask = (ProjectTask) pendingTasks.get(taskId);
				tmpTask.percent = previous;
				pendingTasks.remove(new Long(taskId));
			}
		} else if (pendingTasks.containsKey(new Long(taskId))) {
			ProjectTask task = (ProjectTask) pendingTasks.get(taskId);
			task.percent = current;
			pendingTasks.remove(new Long(taskId));
			changedTaskIds.add(new Long(task.projectId));
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (needsReload) {
			// The flag is cleared after the request, so one setNeedsReload(true) triggers one
			// reload.
			BaseManager.getTaskManager().requestStaffTasks(this);
			needsReload = false;
		}
	}

	@Override
	public void onStoryList(String error, ArrayList tInfo) {
		// On error the shown list is kept; otherwise tInfo replaces the list as given.
		if (FileUtils.isNotBlank(error)) {
			showMessage(error);
			return;
		}
		tasks = tInfo;
		adapter.setProjects(tasks);
	}

	public ArrayList getChangedTaskIds() {
		ArrayList ids = new ArrayList();
		// Keeps first-seen order and drops repeats, so 5, 5, 7 returns 5, 7. The source list is
		// then cleared, so an id recorded once is returned by one call only.
		for (Iterator iterator = changedTaskIds.iterator(); iterator.hasNext();) {
			long id = ((Long) iterator.next()).longValue();
			if (!ids.contains(new Long(id))) {
				ids.add(new Long(id));
			}
		}

		changedTaskIds.clear();
		return ids;
	}

	void openTaskDetail(ProjectTask task) {
		LaunchParams params = new LaunchParams();
		params.title = getString(R.string.app_task_detail_title);
		params.url = NoticeUrlUtil.buildTaskUrl(task.taskId);
		params.callback = new ProjectUpdateCallback(this, task);
		openPage(params, FragmentAppLauncher.class, 1);
	}

}
