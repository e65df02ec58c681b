/*
 * Handles clicks for the image viewer's back button by asking the main activity to go back; clicks
 * from any other view are ignored.
 */
package ralmevel.view.fragment.imageview;

import android.view.View;

import ralmevel.model.session.AppInfo;
import ralmevel.view.view.SafeClickListener;

class BackClickListener extends SafeClickListener {
	final FragmentImageView owner;

	BackClickListener(FragmentImageView owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onSafeClick(View v) {
		if (owner.backButton == v) {
			AppInfo.mainActivity.back();

		}
	}
}
