/*
 * Shows a manager's projects in a pull-to-load expandable list and keeps that list current from
 * three sources. A full result in onProjectList replaces the list. onProjectListByIds copies fresh
 * fields into matching entries in place. onDataReceived inserts a single unseen project at the
 * top. Items queued through queueProjects are requested in one batch on the next onResume, and a
 * project added by onDataReceived reaches the adapter on the next onResume through the dataChanged
 * flag.
 */
package ralmevel.view.fragment.task;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.tencent.ralmevel.R;

import ralmevel.controller.mgr.BaseManager;
import ralmevel.controller.mgr.task.ProjectListCallback;
import ralmevel.model.data.ProjectData;
import ralmevel.model.sp.SettingSP;
import ralmevel.model.util.DateUtil;
import ralmevel.view.fragment.BaseFragment;
import ralmevel.view.view.lock.FileUtils;
import ralmevel.view.view.pullrefresh.PullToRefreshExpandListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FragmentProjectForManagerList extends BaseFragment implements ProjectListCallback
{

	private View emptyView;
	private PullToRefreshExpandListView refreshListView;
	private ExpandableListView listView;
	/**
	 * Package-visible list of ProjectData; null until setProjects, refreshList or onDataReceived
	 * fills it.
	 */
	List projects;
	private ManagerProjectListAdapter adapter;
	boolean expandOnLoad;
	boolean needsRefresh;
	/**
	 * Set by onDataReceived when it adds a project; onResume then notifies the adapter once and
	 * clears it.
	 */
	private boolean dataChanged;
	/**
	 * Items queued by queueProjects, sent to requestProjectsByIds on the next onResume and then
	 * cleared.
	 */
	ArrayList pendingProjects;

	public FragmentProjectForManagerList() {
		pendingProjects =new ArrayList();
		needsRefresh =false;
		dataChanged =false;
		expandOnLoad =true; 
	}

	public void queueProjects(ArrayList pTemp)
	{
		pendingProjects.addAll(pTemp);
	}

	@Override
	public void onProjectList(String error, ArrayList projects)
	{
		// A blank error means success: the new list replaces the old one and the view is redrawn.
		// Either way the time label is updated and the refresh indicator stops.
		if (!FileUtils.isNotBlank(error))
		{
			setProjects(projects);
			refreshList();
		}
		else
		{
			showMessage(error);
		}
		// currentTimeMillis is divided by 1000, so formatDateTime receives seconds.
		refreshListView.setLastUpdatedLabel(DateUtil.formatDateTime(System.currentTimeMillis() / 1000L));
		refreshListView.onRefreshComplete();
	}

	@Override
	public void onProjectListByIds(String error, ArrayList projects)
	{
		if (!FileUtils.isNotBlank(error))
		{
			// An empty current or incoming list ends the call here, before the label and
			// refresh-complete steps below.
			if ((this.projects == null) || (this.projects.size() == 0) || (projects == null) || (projects.size() == 0))
			{
				return;
			}
			// Each current project is compared by projectId with every returned one, n times m
			// comparisons. A match copies the new fields into the existing object, so entries keep
			// their place and no project is added or removed.
			Iterator iterator = this.projects.iterator();
			while (iterator.hasNext())
			{
				ProjectData p = (ProjectData)iterator.next();
				Iterator newIterator = projects.iterator();
				while (newIterator.hasNext())
				{
					ProjectData np = (ProjectData)newIterator.next();
					if (p.projectId == np.projectId)
					{
						p.copyFrom(np);
					}
				}
			}
			adapter.notifyDataSetChanged();
		}
		else
		{
			showMessage(error);
		}
		refreshListView.setLastUpdatedLabel(DateUtil.formatDateTime(System.currentTimeMillis() / 1000L));
		refreshListView.onRefreshComplete();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (rootView==null)
		{
			// The view is inflated once and cached in rootView; later calls reuse it.
			rootView = inflater.inflate(R.layout.fragment_task_projectformanagerlist, container,false);
			expandOnLoad=SettingSP.isProjectManagerFirst();
			initViews();
			// Loading is deferred 100 ms by posting to mainHandler, after the views above exist.
			mainHandler.postDelayed(new ManagerLoadRunnable(this), 100L);
		}
		else
		{
			// A cached rootView may still be attached to its former parent; detaching it first
			// avoids the IllegalStateException Android throws when a child that already has a
			// parent is added again.
			ViewGroup vg = (ViewGroup) rootView.getParent();
			if(null!=vg )
				vg.removeViewInLayout(rootView);
		}
		return rootView;
	}
	@Override
	public void onResume()
	{
		super.onResume();
		if ((pendingProjects!=null) && (pendingProjects.size() > 0))
		{
			// The queue is cleared right after the request, so the same items are not requested
			// again on the next resume.
			BaseManager.getTaskManager().requestProjectsByIds(pendingProjects, this);
			pendingProjects.clear();
		}
		if (dataChanged)
		{
			if (adapter != null)
			{
				adapter.notifyDataSetChanged();
			}
			dataChanged = false;
		}
	}

	//set data
	@Override
	public void onDataReceived(Object data)
	{
		super.onDataReceived(data);
		if ((data == null) || (!(data instanceof ProjectData))){
			 return ;
		}
		ProjectData pInfo = (ProjectData)data; 
		boolean found = false;
	 	// Starts an empty list if setProjects or refreshList has not run yet.
	 	if (projects == null)
	 	{
	 		projects = new ArrayList();
	 	}
	 	// Duplicate check by projectId. For example, a list holding ids 3 and 7 that receives 7 is
	 	// left unchanged, while 9 is inserted at index 0, giving 9, 3, 7.
	 	Iterator iterator = projects.iterator();
		while (iterator.hasNext())
		{
			ProjectData p = (ProjectData)iterator.next();
			if (pInfo.projectId == p.projectId)
			{
				found = true;
				break;
			}
		}
		if (!found)
		{
			projects.add(0, pInfo);
			dataChanged = true;
		} 
	}

	private void initViews()
	{
		emptyView = rootView.findViewById(R.id.projectmanager_emptyview);
		refreshListView = (PullToRefreshExpandListView)rootView.findViewById(R.id.projectmanager_refreshlistview);
		refreshListView.getListView().setDivider(this.getResources().getDrawable(R.drawable.folder_listview_divider));
		refreshListView.getListView().setDividerHeight(1);
		// Pull-down refresh is off and pull-up loading is on.
		refreshListView.setPullRefreshEnabled(false);
		refreshListView.setPullLoadEnabled(true);
		listView = refreshListView.getRefreshableView();
		// Null removes the default group arrow.
		listView.setGroupIndicator(null);
		adapter = new ManagerProjectListAdapter(this);
		listView.setAdapter(adapter);
		refreshListView.setOnRefreshListener(new ManagerRefreshListener(this));
	}

	final void refreshList()
	{
		// expandGroup(0) opens only the first group, and only when the list has items; a null list
		// is replaced with an empty one so later code finds a list.
		listView.setEmptyView(emptyView);
		if (projects == null)
		{
			projects = new ArrayList();
		}
		else if (projects.size() > 0)
		{
			listView.expandGroup(0);
		}
		adapter.notifyDataSetChanged();
	}

	public void setProjects(ArrayList projects)
	{
		this.projects = projects;
	}

	/**
	 * Read-and-reset: returns the flag and clears it, so one setting of true is reported at most
	 * once.
	 */
	public boolean consumeNeedsRefresh()
	{
		boolean result = needsRefresh;
		needsRefresh = false;
		return result;
	}

}
