/*
 * On each global layout, takes the part of the root view's height that the visible window frame
 * leaves out as the soft keyboard height for the login-fill screen.
 */
package ralmevel.view.fragment.topcontent;

import android.content.SharedPreferences;
import android.graphics.Rect;
import android.view.ViewTreeObserver;

import ralmevel.model.sp.AppSP;

class SoftKeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final FragmentLoginFill owner;
	
	SoftKeyboardLayoutListener(FragmentLoginFill fill) {
		super();
		owner = fill;
	}
	
	@Override
	public void onGlobalLayout() {
		Rect rect = new Rect();
		this.owner.rootView.getWindowVisibleDisplayFrame(rect);
		// For example, a root view 1920 pixels high with a visible frame from 0 to 1100 gives 820,
		// which passes the check and is saved.
		int heightDiff = this.owner.rootView.getRootView().getHeight() - (rect.bottom - rect.top);
		// 0x96 is 150. Smaller differences are ignored, and the latest larger one is persisted
		// to AppSP.
		if (heightDiff > 0x96) {
			SharedPreferences.Editor editor = AppSP.instance.edit();
			editor.putInt("soft_keyboard_height", heightDiff);
			editor.commit();
		}
	}
}
