/*
 * Shows a refresh progress message and asks ControllerManager to refresh the fragment's corp by
 * cid, passing the fragment as callback. fragment.corpInfo must be non-null.
 */
package ralmevel.view.fragment.account.joincorp;

import android.view.View;

import ralmevel.controller.mgr.account.ControllerManager;

class FaceRefreshClickListener implements View.OnClickListener {
  final FragmentFace2Face fragment;
  
  FaceRefreshClickListener(FragmentFace2Face fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    fragment.showProgress("刷新中，请稍候", false);
    ControllerManager.getInstance().refreshCorp(fragment.corpInfo.cid, fragment);
  }
}
