/*
 * Shows transient feedback. The two showToast overloads show a short Toast from a string resource
 * or a plain string. showProgressPopup shows a message with a visible spinner in a popup near the
 * top of the screen. That popup is returned to the caller, since nothing here closes it.
 */
package ralmevel.view.view.tips;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.ralmevel.R;

import ralmevel.view.view.BasePopupWindow;

public class TipsToast {

  /**
   * type、position、duration参数无用，以短时Toast显示messageString对应的字符串。
   */
  public static void showToast(Context context, int type, int messageString, int position, long duration) {
    Toast.makeText(context, context.getString(messageString), Toast.LENGTH_SHORT).show();
  }

  /**
   * type、position、duration参数无用，以短时Toast显示message。
   */
  public static void showToast(Context context, int type, String message, int position, long duration) {
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
  }

  public static BasePopupWindow showProgressPopup(Context context, View view, String message) {
    // Inflating against a throwaway LinearLayout with attachToRoot false lets the root's layout
    // attributes be read without attaching the view anywhere.
    View popupView = LayoutInflater.from(context).inflate(R.layout.common_toast_tips, new LinearLayout(context), false);
    TextView textView = (TextView) popupView.findViewById(R.id.tip_message);
    textView.setText(message);
    ProgressBar progressBar = (ProgressBar) popupView.findViewById(R.id.tip_progress);
    progressBar.setVisibility(View.VISIBLE);
    BasePopupWindow popupWindow = new BasePopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
    popupWindow.setAnimationStyle(R.style.AnimationFade);
    // The vertical offset is 100 dp converted to pixels, e.g. 200 px at density 2.0 or 300 px at
    // density 3.0.
    popupWindow.showAtLocation(view, Gravity.TOP | Gravity.CENTER, 0,
            (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, context.getResources().getDisplayMetrics()));
    return popupWindow;
  }

}
