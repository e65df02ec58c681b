package ralmevel.view.fragment.daily;

import android.view.View;

/**
 * Takes taps on the screen's background, so they do not reach the page below it.
 */
class RootClickListener implements View.OnClickListener {
	final FragmentDaily daily;

	RootClickListener(FragmentDaily daily) {
		this.daily = daily;
	}

	@Override
	public void onClick(View view) {
	}
}
