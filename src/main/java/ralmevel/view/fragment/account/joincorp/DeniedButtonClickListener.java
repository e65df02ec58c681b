/*
 * Reports the dialog's resultCode to its DeniedOptionListener after dismissing it. With no
 * listener set, the click leaves the dialog open.
 */
package ralmevel.view.fragment.account.joincorp;

import android.view.View;

class DeniedButtonClickListener implements View.OnClickListener {
  final DeniedDialog dialog;
  
  DeniedButtonClickListener(DeniedDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    if (dialog.listener != null) {
      dialog.dismiss();
      dialog.listener.onOptionSelected(dialog.resultCode);
    }
  }

}
