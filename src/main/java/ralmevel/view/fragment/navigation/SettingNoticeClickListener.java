/*
 * Opens the app notice settings page, FragmentAppNoticeConf, with no argument, from the settings
 * screen.
 */
package ralmevel.view.fragment.navigation;

import android.view.View;

import ralmevel.view.fragment.myapp.FragmentAppNoticeConf;

class SettingNoticeClickListener implements android.view.View.OnClickListener {
	SettingNoticeClickListener(FragmentSetting fragment) {
		this.fragment = fragment;
	}
	
    final FragmentSetting fragment;
    
    @Override
    public void onClick(View view) {
    	this.fragment.openPage(null, FragmentAppNoticeConf.class, 1);
    }
}
