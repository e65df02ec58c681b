package ralmevel.view.fragment.fileshare;

import ralmevel.controller.mgr.BaseManager;
import ralmevel.view.view.pullrefresh.PullToRefreshBase;

class PullRefreshListener implements ralmevel.view.view.pullrefresh.i {

	final FragmentFolderList fragment;
	
	PullRefreshListener(FragmentFolderList fragment){
		this.fragment = fragment;
	}
	
	// reload the folder list
	@Override
	public void a(PullToRefreshBase refreshView) {
		// Results arrive through the fragment's FolderCallback methods, which also update the
		// refresh time.
		BaseManager.getFileShareManager().loadFolderList(fragment);
	}

	@Override
	public void b(PullToRefreshBase refreshView) {

	}

}
