package ralmevel.view.view.tips;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.widget.TextView;

import com.tencent.ralmevel.R;

public class TipDialog {

  static Dialog dialog;

  /**
   * One dialog is created per caller context and reused while that context is the same. Later calls only replace the
   * text and the cancelable flag, and show the dialog if it is hidden.
   */
  public static Dialog showDialog(Context context, String message, boolean finishable) {
    if (dialog == null || ((ContextWrapper) dialog.getContext()).getBaseContext() != context) {
      dialog = new Dialog(context, R.style.ProgressDialogTips);
      dialog.setContentView(R.layout.common_block_toast_tips);
    }
    TextView textView = (TextView) dialog.findViewById(R.id.tip_message);
    textView.setText(message);
    dialog.setCancelable(finishable);
    // Back dismisses only a cancelable dialog.
    dialog.setOnKeyListener(finishable ? new BackKeyDismissListener() : null);
    if (!dialog.isShowing()) {
      dialog.show();
    }

    return dialog;
  }

}
