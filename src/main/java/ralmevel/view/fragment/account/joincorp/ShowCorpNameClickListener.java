/*
 * Passes the fragment's current corp name to showCorpName. fragment.corpInfo must be non-null when
 * clicked.
 */
package ralmevel.view.fragment.account.joincorp;

import android.view.View;

class ShowCorpNameClickListener implements View.OnClickListener {
  final FragmentFace2Face fragment;
  
  ShowCorpNameClickListener(FragmentFace2Face fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void onClick(View v) {
    fragment.showCorpName(fragment.corpInfo.cName);
  }
}
