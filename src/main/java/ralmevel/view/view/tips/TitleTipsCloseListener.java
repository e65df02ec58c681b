/*
 * Close-icon click handler for TitleTips that only hides the banner, leaving it in its parent.
 */
package ralmevel.view.view.tips;

import android.view.View;

class TitleTipsCloseListener implements View.OnClickListener {
  final TitleTips tips;

  TitleTipsCloseListener(TitleTips tips) {
    this.tips = tips;
  }

  @Override
  public void onClick(View v) {
    tips.hide();
  }
}
