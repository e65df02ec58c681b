/*
 * Opens the new-folder page from the top bar's add icon: builds LaunchParams holding the localized
 * title, the URL from ListHelper and a NewFolderCallback, then asks the fragment to open it in
 * FragmentAppLauncher.
 */
package ralmevel.view.fragment.fileshare;

import android.view.View;

import com.tencent.ralmevel.R;

import ralmevel.model.data.LaunchParams;
import ralmevel.model.util.ListHelper;
import ralmevel.view.fragment.appmarket.FragmentAppLauncher;

class NewFolderClickListener implements View.OnClickListener {

	final FragmentFolderList fragment;
	
	NewFolderClickListener(FragmentFolderList fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {

		LaunchParams request = new LaunchParams();
		request.title = fragment.getString(R.string.app_file_folder_new);
		request.url = ListHelper.getNewFolderParams();
		request.callback = new NewFolderCallback(this);
		fragment.openPage(request, FragmentAppLauncher.class, 1);
	}

}
