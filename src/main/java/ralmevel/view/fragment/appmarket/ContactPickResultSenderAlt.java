/*
 * Does the same as ContactPickResultSender: the launcher builds a response from the picked data,
 * and it goes to the web page under the callback id given at construction.
 */
package ralmevel.view.fragment.appmarket;

import android.text.TextUtils;

import ralmevel.view.fragment.contact.picker.ContactPickListener;

import java.util.List;

/**
A duplicate of ContactPickResultSender.
 */
class ContactPickResultSenderAlt implements ContactPickListener {
	
	final FragmentAppLauncher activity;
	final String callbackId;
	
	ContactPickResultSenderAlt(final FragmentAppLauncher instance, final String callbackId) {
		this.activity = instance;
		this.callbackId = callbackId;
		return;
	}
	
	@Override
	public void onPickComplete(List data, List typeInfos) {
		final String callbackResponse = this.activity.buildPickResultJson(data, typeInfos);
		// Null or empty responses are dropped.
		if (!TextUtils.isEmpty(callbackResponse)) {
			this.activity.webView.callJs(this.callbackId, callbackResponse);
		}
		return;
	}
	
}
