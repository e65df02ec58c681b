/*
 * Shows a full-screen prompt with cancel and continue buttons for an update on a non-Wi-Fi
 * connection. Each button dismisses the dialog, then reports the choice to the stored
 * UpdateChoiceCallback. A null callback is allowed, in which case the buttons only dismiss.
 */
package ralmevel.view.fragment.navigation.dialog;

import android.widget.Button;

import com.tencent.ralmevel.R;

import ralmevel.model.session.AppInfo;
import ralmevel.view.view.BaseDialog;

public class NoWifiUpdateDialog extends BaseDialog{
	private Button cancelButton;
	private Button continueButton;
	/**
	 * Package-visible so the cancel and continue listeners can call it after dismissing.
	 */
	UpdateChoiceCallback callback;

	public NoWifiUpdateDialog(UpdateChoiceCallback callback) {
		super(AppInfo.getMainActivity(),R.style.FullScreenDialog);
		this.callback = callback;
		setupViews();
	}
	private void setupViews(){
		setContentView(R.layout.dialog_update_no_wifi);
		cancelButton = (Button)findViewById(R.id.update_cancel);
		cancelButton.setOnClickListener(new CancelUpdateListener(this));
		
		continueButton = (Button)findViewById(R.id.update_continue);
		continueButton.setOnClickListener(new ContinueUpdateListener(this));
	}
}
