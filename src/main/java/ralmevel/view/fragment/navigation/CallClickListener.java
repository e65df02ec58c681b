package ralmevel.view.fragment.navigation;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Call button of the profile page: opens the dialer with the phone field's number.
 */
class CallClickListener implements View.OnClickListener {

	CallClickListener(FragmentSelfInformation fragment) {
		this.fragment = fragment;
	}

	final FragmentSelfInformation fragment;

	public void onClick(View v) {
		String phoneNum = this.fragment.staffPhoneEdit.getText().toString();
		this.fragment.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum)));
	}
}
