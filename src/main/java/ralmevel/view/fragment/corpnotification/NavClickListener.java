/*
 * Any click hides the soft keyboard for the clicked view's window, using the main activity's input
 * method service, and then navigates back.
 */
package ralmevel.view.fragment.corpnotification;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import ralmevel.view.view.SafeClickListener;

class NavClickListener extends SafeClickListener {
	NavClickListener(FragmentAppCorpNoticeContentNav outer) {
		this.outer = outer;
	}

	final FragmentAppCorpNoticeContentNav outer;

	@Override
	public void onSafeClick(View v) {
		((InputMethodManager) outer.mainActivity
				.getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(v.getWindowToken(), 0);

		outer.mainActivity.back();
	}

}
