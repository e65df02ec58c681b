package ralmevel.view.view.calendarcard;

import android.view.View;

/**
 * A day of a CalendarCard was tapped (or clicked through callOnClick).
 */
public interface CalendarCardListener {
    void onDateSelected(View view, CalendarCell cell);
}
