/*
 * Sends a finished contact pick back to the web page under the callback id given at construction.
 */
package ralmevel.view.fragment.appmarket;

import android.text.TextUtils;

import ralmevel.view.fragment.contact.picker.ContactPickListener;

import java.util.List;

/**
The result of the contact picking is sent back through the web callback.
 */
class ContactPickResultSender implements ContactPickListener {
	
	final FragmentAppLauncher activity;
	final String callbackId;
	
	ContactPickResultSender(final FragmentAppLauncher instance, final String callbackId) {
		this.activity = instance;
		this.callbackId = callbackId;
		return;
	}
	
	@Override
	public void onPickComplete(List data, List typeInfos) {
		final String callbackResponse = this.activity.buildPickResultJson(data, typeInfos);
		// TextUtils.isEmpty is true for null and for "", so a pick that yields no response never
		// reaches the page.
		if (!TextUtils.isEmpty(callbackResponse)) {
			this.activity.webView.callJs(this.callbackId, callbackResponse);
		}
		return;
	}
	
}
