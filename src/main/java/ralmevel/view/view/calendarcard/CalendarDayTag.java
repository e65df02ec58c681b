package ralmevel.view.view.calendarcard;

/**
 * The tag of a day's CheckableLayout: the cell it shows and the remark information the app
 * attached to that day.
 */
public class CalendarDayTag {
    private final CalendarCell cell;
    private Object remarkInfo;

    public CalendarDayTag(CalendarCell cell) {
        this.cell = cell;
    }

    public CalendarCell getCell() {
        return cell;
    }

    public void setRemarkInfo(Object remarkInfo) {
        this.remarkInfo = remarkInfo;
    }

    public Object getRemarkInfo() {
        return remarkInfo;
    }
}
