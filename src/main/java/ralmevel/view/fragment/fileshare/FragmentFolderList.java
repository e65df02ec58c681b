/*
 * Fragment that shows the folder list in a pull-to-refresh swipe-menu list. The root view is
 * inflated once and reused, and later onCreateView calls detach it from its old parent before
 * returning it. Folders load 200 ms after first creation through RefreshRunnable. loadFolders
 * installs the manager's list and wires the swipe, menu and item listeners, while a pull asks the
 * manager again and the answer arrives in onFolderListLoaded. Folders added or changed on other
 * pages come back through onDataReceived.
 */
package ralmevel.view.fragment.fileshare;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.ralmevel.R;

import ralmevel.controller.mgr.BaseManager;
import ralmevel.controller.mgr.fileshare.FolderCallback;
import ralmevel.model.data.FolderEntry;
import ralmevel.model.util.DateUtil;
import ralmevel.view.fragment.BaseFragment;
import ralmevel.view.view.pullrefresh.PullToRefreshSwipeMenuListView;
import ralmevel.view.view.swipemenulist.SwipeMenuListView;
import ralmevel.view.view.topbar.RalmeVelTopbar;
import ralmevel.view.view.topbar.TopbarIcon;

import java.util.ArrayList;
import java.util.List;

public class FragmentFolderList extends BaseFragment implements FolderCallback {

	private RalmeVelTopbar topbar;
	private PullToRefreshSwipeMenuListView refreshListView;
	private View emptyView;

	List folderList;
	FolderListAdapter folderAdapter;
	SwipeMenuListView listView;

	/**
	 * onResume redraws the list only while this is true and the adapter exists.
	 */
	boolean dataChanged = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		if (null == rootView) {
			rootView = inflater.inflate(R.layout.fragment_file_folderlist, container, false);
			initTopbar();
			initListView();
			// don't do any operation immediately
			mainHandler.postDelayed(new RefreshRunnable(this), 200);
		} else {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (null != parent) {
				// A view can have only one parent, so the kept view is detached before the new
				// container adds it.
				parent.removeViewInLayout(rootView);
			}
		}
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (dataChanged && null != folderAdapter)
			folderAdapter.notifyDataSetChanged();
	}

	private void initListView() {

		emptyView = rootView.findViewById(R.id.folder_emptyview);

		refreshListView = (PullToRefreshSwipeMenuListView) rootView.findViewById(R.id.folder_refreshlistview);
		refreshListView.getListView().setDivider(getResources().getDrawable(R.drawable.folder_listview_divider));
		refreshListView.getListView().setDividerHeight(1);

		refreshListView.setPullLoadEnabled(false);
		refreshListView.setPullRefreshEnabled(true);

		listView = refreshListView.getRefreshableView();
				
		folderAdapter = new FolderListAdapter(this);
		listView.setAdapter(folderAdapter);
		refreshListView.setOnRefreshListener(new PullRefreshListener(this));
	}

	private void initTopbar() {

		topbar = (RalmeVelTopbar) rootView.findViewById(R.id.topbar);
		topbar.setTitle(R.string.app_file_folder_list_title);
		topbar.setRightIcon(TopbarIcon.ADD, new NewFolderClickListener(this));
	}
	
	@Override
	public void onDataReceived(Object object) {
		if (null != object && object instanceof FolderEntry){
			FolderEntry folder = (FolderEntry) object;
			// Any other object type, or null, is ignored.
			folderAdapter.addOrUpdateItem(folder);
		}
	}

	final void loadFolders() {

		// The manager gets this fragment as its FolderCallback; a null return is replaced by an
		// empty list so that onFolderListLoaded can clear and fill it.
		folderList = BaseManager.getFileShareManager().loadFolderList(this);

		if (null == folderList) {
			folderList = new ArrayList<FolderEntry>();
		}

		// set creator
		SwipeMenuCreatorImpl creator = new SwipeMenuCreatorImpl(this);
		listView.setMenuCreator(creator);
		// listen item click events
		listView.setOnMenuItemClickListener(new SwipeMenuItemClickListener(this));
		listView.setOnItemClickListener(new FolderItemClickListener(this));

		folderAdapter.notifyDataSetChanged();
	}

	@Override
	public void onFolderListLoaded(String errMsg, ArrayList folderlist) {
		// A null list means the load failed: errMsg is shown and the current items stay.
		if(null == folderlist){
			showMessage(errMsg);
		} else {
			// Cleared and filled in place, so the same list object stays in folderList.
			folderList.clear();
			folderList.addAll(folderlist);
			folderAdapter.notifyDataSetChanged();
		}
		// Both outcomes end the refresh and stamp the time; the timestamp is passed in seconds.
		refreshListView.setLastUpdatedLabel(DateUtil.formatDateTime(System.currentTimeMillis() / 1000));
		refreshListView.onRefreshComplete();
		// The empty view is first attached here, after the first answer, so it does not show while
		// the first load is pending.
		listView.setEmptyView(emptyView);
	}

	@Override
	public void onFolderDeleted(String errMsg, long id) {
	}

}
