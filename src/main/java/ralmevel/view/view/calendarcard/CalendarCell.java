package ralmevel.view.view.calendarcard;

import java.util.Date;

/**
 * One day of a CalendarCard: its date and the data the app attached to it (null when none).
 */
public class CalendarCell {
    private final Date date;
    private Object tag;

    public CalendarCell(Date date) {
        this.date = date;
    }

    public Date getDate() {
        return date;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
