/*
 * On the back key, dismisses the shared TipDialog dialog if it is showing, then returns false so
 * the key event is not consumed here.
 */
package ralmevel.view.view.tips;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyDismissListener implements DialogInterface.OnKeyListener {
  @Override
  public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      if (TipDialog.dialog.isShowing()) {
        TipDialog.dialog.dismiss();
      }
    }
    return false;
  }
}
