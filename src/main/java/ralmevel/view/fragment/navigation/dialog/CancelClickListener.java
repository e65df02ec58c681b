/*
 * Closes the company-exit confirmation dialog it was built with when clicked, without contacting
 * the server.
 */
package ralmevel.view.fragment.navigation.dialog;

import android.view.View;

class CancelClickListener implements View.OnClickListener{
	final CorpDestroyDialog dialog;
	
	 CancelClickListener(CorpDestroyDialog dialog) {
		this.dialog = dialog;
	}
	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}

}
