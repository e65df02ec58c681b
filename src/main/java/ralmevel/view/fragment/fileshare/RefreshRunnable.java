/*
 * Lets the fragment's delayed post run loadFolders on the main thread later.
 */
package ralmevel.view.fragment.fileshare;

class RefreshRunnable implements Runnable {

	final FragmentFolderList fragment;
	
	RefreshRunnable(FragmentFolderList fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void run() {
		fragment.loadFolders();
	}
}
