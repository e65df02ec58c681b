package ralmevel.view.fragment.topcontent;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import ralmevel.model.session.AppInfo;

/**
 * Messages for FragmentLoginFill. 2 opens the main screen, 3 shows msg.obj and re-enables login, 4
 * shows msg.obj and then opens the main screen.
 */
class LoginFillHandler extends Handler {
	final FragmentLoginFill owner;
	
	LoginFillHandler(FragmentLoginFill fill) {
		super();
		owner = fill;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 4:
			// msg.obj must be non-null for messages 3 and 4.
			Toast.makeText(AppInfo.mainActivity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
			// falls through: the main screen is still opened after the message
		case 2:
			AppInfo.mainActivity.asyncInitData(false);
			AppInfo.mainActivity.showMain();
			return;
		case 3:
			Toast.makeText(AppInfo.mainActivity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
			owner.setLoginButtonEnabled(true);
			return;
		default:
		}
	}
}
