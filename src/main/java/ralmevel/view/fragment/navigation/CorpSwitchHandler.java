/*
 * Handles messages for the corp switch fragment. Message 2 completes the switch and shows a
 * success toast, message 4 shows the error text carried in msg.obj, and all other messages are
 * ignored.
 */
package ralmevel.view.fragment.navigation;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import ralmevel.model.session.AppInfo;

class CorpSwitchHandler extends Handler {
	
	CorpSwitchHandler(FragmentCorpSwitch fcs) {
		this.fragment = fcs;
	}
	
	final FragmentCorpSwitch fragment;
    
    @Override
	public void handleMessage(Message msg) {
    	super.handleMessage(msg);
		switch (msg.what) {
		case 2:
			fragment.onSwitchSuccess();
			Toast.makeText(AppInfo.mainActivity, "切换成功", Toast.LENGTH_SHORT).show();
			break;

		case 4:
			fragment.showSwitchError(msg.obj.toString());
			break;
		}
	}
}
