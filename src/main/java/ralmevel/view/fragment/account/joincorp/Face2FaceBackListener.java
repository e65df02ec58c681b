/*
 * Back handler for the FragmentFace2Face page. A click asks the main activity to go back, and the
 * fragment is not used.
 */
package ralmevel.view.fragment.account.joincorp;

import android.view.View;

import ralmevel.model.session.AppInfo;

class Face2FaceBackListener implements View.OnClickListener {

	final FragmentFace2Face fragment;

	Face2FaceBackListener(FragmentFace2Face fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {

		AppInfo.getMainActivity().back();
	}

}
