package ralmevel.view.fragment.account.joincorp;

import android.view.View;

class FaceReloadClickListener implements View.OnClickListener {
  final FragmentFace2Face fragment;
  
  FaceReloadClickListener(FragmentFace2Face fragment) {
    this.fragment = fragment;
  }

  /**
   * Searches the nearby corps again; searchCorp shows its own progress.
   */
  @Override
  public void onClick(View v) {
    fragment.searchCorp();
  }

}
