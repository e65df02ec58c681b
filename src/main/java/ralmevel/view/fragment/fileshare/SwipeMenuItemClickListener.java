/*
 * Handles the swipe menu of a folder row: for folders the user can access, the first menu item
 * opens a delete confirmation that carries the row position and the folder, while inaccessible
 * folders ignore every menu item.
 */
package ralmevel.view.fragment.fileshare;

import ralmevel.model.data.FolderEntry;

class SwipeMenuItemClickListener implements
		ralmevel.view.view.swipemenulist.SwipeMenuItemClickListener {

	final FragmentFolderList fragment;

	SwipeMenuItemClickListener(FragmentFolderList fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onMenuItemClick(int position, ralmevel.view.view.swipemenulist.SwipeMenu menu, int index) {

		FolderEntry item = (FolderEntry) fragment.listView
				.getItemAtPosition(position);

		if (!item.canAccess()) {
			return;
		}

		switch (index) {
		case 0:

			// delete dialog
			fragment.showConfirmDialog("删除文件夹",
					"删除文件夹不可恢复，你确认要删除当前文件夹吗？", null, null,
					new ConfirmDeleteListener(this, position, item));
			break;
		}
	}

}
