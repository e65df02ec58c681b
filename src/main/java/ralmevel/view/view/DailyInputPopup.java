/*
 * Popup shown at the bottom of the window, holding a text field and a post button. It reports
 * input taps, posts and dismissals to a DailyInputCallback through its click and dismiss
 * listeners. setCallback must be called before the popup is shown or clicked, because those
 * listeners use the callback without a null check. showAtView fills the field from the pending
 * text, focuses the field and queues a keyboard request.
 */
package ralmevel.view.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.tencent.ralmevel.R;

import ralmevel.model.session.AppInfo;

public class DailyInputPopup extends BasePopupWindow {
    private Rect anchorRect = new Rect();
    DailyInputCallback callback;
    private Context context;
    View.OnClickListener clickListener = new DailyInputClickListener(this);
    /**
     * Text remembered by setInputText and written into the field again on each showAtView; null
     * leaves the field empty.
     */
    private String pendingText = null;
    private final int[] location = new int[2];
    EditText inputView;
    private Button postButton;

    public void setInputText(String text) {
        this.pendingText = text;
        this.inputView.setText(text);
    }

    public DailyInputPopup(Context context) {
        this(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public DailyInputPopup(Context context, int width, int height) {
        this.context = context;
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setWidth(width);
        setHeight(height);
        // A background drawable is set so that outside touches and the back key can dismiss the
        // popup.
        setBackgroundDrawable(new BitmapDrawable());
        View view = LayoutInflater.from(this.context).inflate(R.layout.daily_input_pop, null);
        setContentView(view);
        this.inputView = (EditText) view.findViewById(R.id.input);
        this.postButton = (Button) view.findViewById(R.id.post);
        this.inputView.setOnClickListener(this.clickListener);
        this.inputView.setCursorVisible(true);
        this.postButton.setOnClickListener(this.clickListener);
        setOnDismissListener(new DailyInputDismissListener(this));
    }

    public void showAtView(View anchor) {
        anchor.getLocationOnScreen(this.location);
        this.anchorRect.set(this.location[0], this.location[1], this.location[0] + anchor.getWidth(), this.location[1] + anchor.getHeight());
        // The popup is placed against the window bottom, not next to the anchor.
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        this.inputView.setText(this.pendingText);
        this.inputView.requestFocus();
        // Posted rather than run directly, so the keyboard request comes after the window is
        // attached and the field has focus.
        this.inputView.postDelayed(new ShowKeyboardRunnable(this), 0L);
    }

    public void hideKeyboard(View view) {
        // Without a window token there is no window to hide the keyboard from, so the call is
        // skipped for detached views.
        if (view != null && view.getWindowToken() != null) {
            ((InputMethodManager) AppInfo.application.getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void setCallback(DailyInputCallback callback) {
        this.callback = callback;
    }
}
