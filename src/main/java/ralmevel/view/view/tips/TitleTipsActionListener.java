/*
 * Whole-banner click handler for a closable TitleTips: hides the banner first, then calls the
 * callback, which TitleTips passes only when non-null.
 */
package ralmevel.view.view.tips;

import android.view.View;

class TitleTipsActionListener implements View.OnClickListener {
  final TitleTips tips;
  final TitleTipsCallback callback;

  TitleTipsActionListener(TitleTips tips, TitleTipsCallback callback) {
    this.tips = tips;
    this.callback = callback;
  }

  @Override
  public void onClick(View v) {
    tips.hide();
    callback.onTipsAction();
  }
}
