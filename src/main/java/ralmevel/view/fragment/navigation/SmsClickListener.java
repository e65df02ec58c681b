/*
 * Opens an SMS view for the number in the fragment's phone field. Unlike the email listener, it
 * does not check for an empty field.
 */
package ralmevel.view.fragment.navigation;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class SmsClickListener implements View.OnClickListener {

	SmsClickListener(FragmentSelfInformation fragment) {
		this.fragment = fragment;
	}
	
    final FragmentSelfInformation fragment;
    
	public void onClick(View v) {
	    String phoneNum = this.fragment.staffPhoneEdit.getText().toString();
	    this.fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("sms:" + phoneNum)));
	}
}
