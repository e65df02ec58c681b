/*
 * Finishes the given WXEntryActivity whenever the dialog it is attached to is dismissed.
 */
package com.tencent.ralmevel.wxapi;

import android.content.DialogInterface;

class ActivityDismissListener implements DialogInterface.OnDismissListener {

	final WXEntryActivity activity;

	ActivityDismissListener(WXEntryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		activity.finish();
	}

}
