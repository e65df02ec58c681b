/*
 * Builds its three children in code: a title, a single-line input that takes the spare width (zero
 * width, weight 1), and a button. The button's EditButtonClickListener reads editText and
 * callback, which are left package-visible for it.
 */
package ralmevel.view.view;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A titled one-line input with a button after it; the button hands the text to the
 * EditButtonCallback.
 */
public class EditButton extends LinearLayout {
    private final TextView titleView;
    final EditText editText;
    private final Button button;
    /**
     * May stay null, and then button presses do nothing.
     */
    EditButtonCallback callback;

    public EditButton(Context context) {
        this(context, null);
    }

    public EditButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        titleView = new TextView(context);
        editText = new EditText(context);
        editText.setSingleLine(true);
        button = new Button(context);
        button.setOnClickListener(new EditButtonClickListener(this));
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setHint(CharSequence hint) {
        editText.setHint(hint);
    }

    public void setButtonText(CharSequence text) {
        button.setText(text);
    }

    public void setCallback(EditButtonCallback callback) {
        this.callback = callback;
    }

    /**
     * Replaces any filters on the input with a single length limit.
     */
    public void setMaxLength(int maxLength) {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    /** Clears the entered text. */
    public void reset() {
        editText.setText("");
    }
}
