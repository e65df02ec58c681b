/*
 * Click handler that calls back() on the main activity; the FragmentFace2Face it stores is not
 * read by onClick.
 */
package ralmevel.view.fragment.account.joincorp;

import android.view.View;

import ralmevel.model.session.AppInfo;

class FaceBackClickListener implements View.OnClickListener {
  final FragmentFace2Face fragment;
  
  FaceBackClickListener(FragmentFace2Face fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    AppInfo.getMainActivity().back();
  }
}
