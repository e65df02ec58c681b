/*
 * Back button for the FragmentFace2FaceAdmin page. A click asks the main activity to go back, and
 * the stored fragment is not read.
 */
package ralmevel.view.fragment.account.joincorp;

import android.view.View;

import ralmevel.model.session.AppInfo;

class Face2FaceAdminBackListener implements View.OnClickListener{
	final FragmentFace2FaceAdmin fragment;
	
	Face2FaceAdminBackListener(FragmentFace2FaceAdmin fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		AppInfo.getMainActivity().back();
	}
}
