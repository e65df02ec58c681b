/*
 * Dismisses the UsernameInputDialog and calls the callback's onCancel. With a null callback, the
 * click does nothing and the dialog stays.
 */
package ralmevel.view.fragment.account.joincorp;

import android.view.View;

class UsernameCancelClickListener implements View.OnClickListener {
  final UsernameInputDialog dialog;
  
  UsernameCancelClickListener(UsernameInputDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    if (dialog.callback != null) {
      dialog.dismiss();
      dialog.callback.onCancel();
    }
  }
  
}
