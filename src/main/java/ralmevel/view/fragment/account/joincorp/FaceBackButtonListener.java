/*
 * Click handler that calls the main activity's back(); onClick does not read the stored
 * FragmentFace2Face.
 */
package ralmevel.view.fragment.account.joincorp;

import android.view.View;

import ralmevel.model.session.AppInfo;

class FaceBackButtonListener implements View.OnClickListener {
  final FragmentFace2Face fragment;
  
  FaceBackButtonListener(FragmentFace2Face fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    AppInfo.getMainActivity().back();
  }

}
