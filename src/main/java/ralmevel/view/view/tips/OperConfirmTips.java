/*
 * Shows a full-screen confirm popup with a message and OK and cancel buttons. Each call inflates a
 * fresh view and popup and overwrites the static fields, so only the latest popup is reachable
 * through them. The default button listeners read the package-visible popup field at click time,
 * so they dismiss whichever popup was shown last.
 */
package ralmevel.view.view.tips;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.ralmevel.R;

import ralmevel.view.view.BasePopupWindow;

public class OperConfirmTips {

  private static View popupView;

  static BasePopupWindow popup;

  private static Button okButton;

  private static Button cancelButton;

  private static TextView contentText;

  public static BasePopupWindow showConfirm(Context context, View parent, String content, View.OnClickListener okListener,
          View.OnClickListener cancelListener) {
    popupView = LayoutInflater.from(context).inflate(R.layout.wifi_attend_operconfirm, null);

    popup = new BasePopupWindow(popupView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    popup.setOutsideTouchable(false);
    popup.setFocusable(false);
    ColorDrawable dw = new ColorDrawable(0xb0000000);
    popup.setBackgroundDrawable(dw);
    okButton = (Button) popupView.findViewById(R.id.confirm_ok);
    cancelButton = (Button) popupView.findViewById(R.id.confirm_cancel);
    contentText = (TextView) popupView.findViewById(R.id.confirm_content);
    contentText.setText(content);
    // A listener passed in replaces the default dismiss action, so it has to dismiss the returned
    // popup itself if the popup should close.
    if (okListener != null) {
      okButton.setOnClickListener(okListener);
    } else {
      okButton.setOnClickListener(new ConfirmOkClickListener());
    }
    if (cancelListener != null) {
      cancelButton.setOnClickListener(cancelListener);
    } else {
      cancelButton.setOnClickListener(new ConfirmCancelClickListener());
    }
    popup.showAtLocation(parent, Gravity.CENTER, 0, 0);
    return popup;
  }
}
