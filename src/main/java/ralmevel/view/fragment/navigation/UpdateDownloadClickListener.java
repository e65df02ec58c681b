/*
 * Starts the update download, first asking through NoWifiUpdateDialog when the network is not
 * Wi-Fi. On Wi-Fi it downloads from versionInfo.downPath at once and refreshes the buttons.
 * Otherwise UpdateDownloadCallback does the same, but only if the user chooses to continue.
 */
package ralmevel.view.fragment.navigation;

import android.view.View;

import ralmevel.model.session.AppInfo;
import ralmevel.model.util.NetWorkUtils;
import ralmevel.model.util.NetWorkUtils.NetWorkType;
import ralmevel.view.fragment.navigation.dialog.NoWifiUpdateDialog;

class UpdateDownloadClickListener implements View.OnClickListener {
	UpdateDownloadClickListener(FragmentVersionUpdate fragment) {
		this.fragment = fragment;
	}
	
	final FragmentVersionUpdate fragment;
	
	@Override
	public void onClick(View v) {
        // check current network type
        if(NetWorkUtils.getNetWorkType(AppInfo.getMainActivity()) != NetWorkType.TYPE_WIFI) {
            // Every network type other than TYPE_WIFI goes through this prompt.
            NoWifiUpdateDialog noWifiDialog = new NoWifiUpdateDialog(new UpdateDownloadCallback(this));
            noWifiDialog.show();
            
        } else {
        	AppInfo.getMainActivity().startDownloadUpdate(this.fragment.versionInfo.downPath);
        	this.fragment.updateButtonState();
        }
	}
}
