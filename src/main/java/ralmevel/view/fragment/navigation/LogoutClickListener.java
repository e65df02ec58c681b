/*
 * Shows a confirm dialog before logout, with the session's corp name formatted into the dialog
 * text by MessageFormat. LogoutConfirmListener then handles the user's answer.
 */
package ralmevel.view.fragment.navigation;

import android.view.View;

import com.tencent.ralmevel.R;

import ralmevel.model.session.UserSession;
import ralmevel.view.dialog.DialogConfirmCancel;

import java.text.MessageFormat;

class LogoutClickListener implements View.OnClickListener {
	LogoutClickListener(FragmentSelfInformation fragment) {
		this.fragment = fragment;
	}
	
    final FragmentSelfInformation fragment;
    
	public void onClick(View v) {
        // show confirm logout dialog
		new DialogConfirmCancel(this.fragment.getString(R.string.dialog_tile_logout), 
                MessageFormat.format(this.fragment.getString(R.string.dialog_text_logout), 
                        UserSession.getInstance().corpName), new LogoutConfirmListener(this)).show();
	}
}
