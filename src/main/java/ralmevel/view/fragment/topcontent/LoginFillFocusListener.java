/*
 * When a field gains focus, scrolls the owner's sticky layout to its focus view with a duration
 * argument of 500. Losing focus does nothing.
 */
package ralmevel.view.fragment.topcontent;

import android.view.View;

class LoginFillFocusListener implements View.OnFocusChangeListener {
	final FragmentLoginFill owner;
	
	LoginFillFocusListener(FragmentLoginFill fill) {
		owner = fill;
	}
	
	@Override
	public void onFocusChange(View view, boolean isFocus) {
		if (isFocus) {
			owner.stickyLayout.scrollToView(owner.stickyLayout.getFocusView(), 0, 500L);
		}
	}
}
