/*
 * Day cell for CalendarCard that keeps its own checked flag and shows it as a light-blue or
 * transparent background.
 */
package ralmevel.view.view.calendarcard;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.RelativeLayout;

/**
 * The view of one day in a CalendarCard; a checked day is highlighted.
 */
public class CheckableLayout extends RelativeLayout implements Checkable {
    private static final int CHECKED_COLOR = Color.rgb(205, 230, 250);
    private boolean checked;

    public CheckableLayout(Context context) {
        super(context);
    }

    public CheckableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setChecked(boolean checked) {
        // The flag and the background are set together here, and toggle goes through this method
        // too, so they stay in step.
        this.checked = checked;
        setBackgroundColor(checked ? CHECKED_COLOR : Color.TRANSPARENT);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
