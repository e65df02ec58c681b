/*
 * Opens a tapped folder by fetching its FolderEntry from the AdapterView at the clicked position
 * and asking the fragment to open a FragmentFileList page for it.
 */
package ralmevel.view.fragment.fileshare;

import android.view.View;
import android.widget.AdapterView;

import ralmevel.model.data.FolderEntry;

/**
 * 用户点击进入文件夹<br>
 * 这里只有一个动作，就是进入文件夹<br>
 */
class FolderItemClickListener implements AdapterView.OnItemClickListener{
	final FragmentFolderList fragment;
	FolderItemClickListener(FragmentFolderList fragment){
		this.fragment = fragment;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		FolderEntry item = (FolderEntry)parent.getItemAtPosition(position);
		fragment.openPage(item, FragmentFileList.class, 1);
	}
}
