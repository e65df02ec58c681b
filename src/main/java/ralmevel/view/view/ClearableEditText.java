/*
 * An EditText that shows a clear icon in its right compound-drawable slot while it is focused and
 * holds text, and empties the text when that icon is tapped. The view registers itself as its own
 * touch and focus listener. It overrides the public setters so that caller listeners are stored
 * and called from its handlers instead of replacing them. A TextChangeWatcher sends text changes
 * back to onTextChanged, which keeps the icon in step while the view is focused.
 */
package ralmevel.view.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import ralmevel.model.session.AppInfo;

/**
 * 带有清除功能的EditText
 *
 */
public class ClearableEditText extends EditText implements
        View.OnFocusChangeListener, View.OnTouchListener, TextChangeListener {

    private Drawable clearIcon;
    /**
     * Caller listeners are kept here, because the overridden setters no longer install them on the
     * view.
     */
    private OnTouchListener touchListener;
    private OnFocusChangeListener focusListener;
    private EventCallback clearListener;

    public ClearableEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();

    }

    @Override
    public void setOnTouchListener(OnTouchListener l) {
        // Stores the listener rather than passing it to super, which would replace this view's own
        // handler.
        this.touchListener = l;
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener f) {
        this.focusListener = f;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean consumed = true;
        // Slot 2 is the right drawable; it is null whenever the icon is hidden, so taps there fall
        // through.
        if (getCompoundDrawables()[2] != null) {
            // The hit area runs from the icon's left edge to the right border, padding included.
            // For example, a 400px-wide view with 20px right padding and a 48px icon reacts to any
            // x above 332.
            boolean isTouched = event.getX() > (getWidth()
                    - getPaddingRight() - clearIcon.getIntrinsicWidth());
            if (isTouched) {
                // Only ACTION_UP clears the text, but DOWN and MOVE inside the strip are still
                // consumed, so the caller's listener never sees them.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    setText("");
                    if (null != clearListener) {
                        clearListener.onEvent();
                    }
                }
                return consumed;
            }
        }

        // Outside the icon, the caller's listener decides; with no listener, returning false lets
        // the normal EditText touch handling run.
        if (touchListener != null) {
            consumed = touchListener.onTouch(v, event);
        } else {
            consumed = false;
        }

        return consumed;
    }

    public boolean hasText(CharSequence arg) {
        // arg must not be null, since toString is called on it before any check.
        String passage = arg.toString();
        return ((passage != null) && (passage.length() != 0));
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Losing focus always hides the icon; gaining focus shows it only when text is present.
        if (hasFocus) {
            setClearIconVisible(hasText(getText()));
        } else {
            setClearIconVisible(false);
        }

        if (focusListener != null) {
            focusListener.onFocusChange(v, hasFocus);
        }
    }

    @Override
    public void onTextChanged(EditText editor, String str) {
        // Text changes made while the view is unfocused leave the icon as it is.
        if (isFocused()) {
            setClearIconVisible(hasText(str));
        }
    }

    private void initView() {
        // A right drawable set in layout XML becomes the icon; without one, the platform
        // presence_offline drawable is used.
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null) {
            clearIcon = AppInfo.application.getResources().getDrawable(
                    android.R.drawable.presence_offline);
        }
        // setCompoundDrawables draws nothing without bounds, so the icon is sized to its intrinsic
        // size here.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(),
                clearIcon.getIntrinsicHeight());

        setClearIconVisible(false);
        // super is called here because the overridden setters only store caller listeners.
        super.setOnTouchListener(this);
        super.setOnFocusChangeListener(this);
        this.addTextChangedListener(new TextChangeWatcher(this, this));
    }

    /**
     * Keeps the left, top and bottom drawables as they are and swaps only the right one.
     */
    protected void setClearIconVisible(boolean visible) {
        Drawable clearDrawable = visible ? clearIcon : null;
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], clearDrawable,
                getCompoundDrawables()[3]);
    }
}
