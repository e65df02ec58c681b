/*
 * Links the folder list's pull gesture to a reload: pulling down asks the file-share manager for
 * the folder list and names the fragment to answer, and loading more stays empty because the
 * fragment disables it.
 */
package ralmevel.view.fragment.fileshare;

import ralmevel.controller.mgr.BaseManager;
import ralmevel.view.view.pullrefresh.PullToRefreshBase;

class PullRefreshListener implements ralmevel.view.view.pullrefresh.PullRefreshListener {

	final FragmentFolderList fragment;
	
	PullRefreshListener(FragmentFolderList fragment){
		this.fragment = fragment;
	}
	
	// reload the folder list
	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		BaseManager.getFileShareManager().loadFolderList(fragment);
	}

	@Override
	public void onLoadMore(PullToRefreshBase refreshView) {

	}

}
