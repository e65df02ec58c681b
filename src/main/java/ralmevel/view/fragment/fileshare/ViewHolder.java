/*
 * Caches a folder row's child views, looked up once in FolderListAdapter.getView and kept as the
 * row's tag.
 */
package ralmevel.view.fragment.fileshare;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
	TextView filename;
	TextView createInfo;
	TextView createTime;
	TextView flag;
	ImageView icon;
	final FragmentFolderList fragment;
	ViewHolder(FragmentFolderList fragment){
		this.fragment = fragment;
	}
}
