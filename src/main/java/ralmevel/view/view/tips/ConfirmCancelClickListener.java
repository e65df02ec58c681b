/*
 * Default cancel action for OperConfirmTips: dismisses the shared popup if it is showing.
 */
package ralmevel.view.view.tips;

import android.view.View;

final class ConfirmCancelClickListener implements View.OnClickListener {
  @Override
  public void onClick(View v) {
    if (OperConfirmTips.popup.isShowing()) {
      OperConfirmTips.popup.dismiss();
    }
  }
}
