/*
 * Closes the DeniedDialog without calling its listener, so no option code is reported.
 */
package ralmevel.view.fragment.account.joincorp;

import android.view.View;

class DeniedCancelClickListener implements View.OnClickListener {
  final DeniedDialog dialog;
  
  DeniedCancelClickListener(DeniedDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    dialog.dismiss();
  }
}
