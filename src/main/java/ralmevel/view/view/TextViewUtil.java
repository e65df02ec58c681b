/*
 * Sets text on a TextView: a null view is skipped, null text becomes an empty string, and longer
 * text is cut to maxLength characters, which defaults to 100.
 */
package ralmevel.view.view;

import android.widget.TextView;

import ralmevel.model.session.AppInfo;

public class TextViewUtil {
    public static final void setTextRes(TextView view, int res) {
        setTextRes(view, res, 100);
    }

    public static final void setTextRes(TextView view, int res, int maxLength) {
        setText(view, AppInfo.application.getResources().getString(res), maxLength);
    }

    public static final void setText(TextView view, String text) {
        setText(view, text, 100);
    }

    public static final void setText(TextView view, String text, int maxLength) {
        if (view != null) {
            if (text == null) {
                text = "";
            } else if (text.length() > maxLength) {
                // For example, a 120-character string keeps only its first 100 characters.
                text = text.substring(0, maxLength);
            }
            view.setText(text);
        }
    }
}
