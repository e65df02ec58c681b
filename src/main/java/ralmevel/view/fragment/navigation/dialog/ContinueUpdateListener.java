/*
 * On click, closes the no-Wi-Fi update dialog and then tells that dialog's callback to go ahead,
 * if a callback was given.
 */
package ralmevel.view.fragment.navigation.dialog;

import android.view.View;

class ContinueUpdateListener implements View.OnClickListener{
	final NoWifiUpdateDialog dialog;
	
	 ContinueUpdateListener(NoWifiUpdateDialog dialog) {
		this.dialog = dialog;
	}
	@Override
	public void onClick(View view) {
		dialog.dismiss();
		if(dialog.callback != null)
			dialog.callback.onContinue();
	}

}
