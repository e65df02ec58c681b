package ralmevel.view.fragment.task;

import java.util.Comparator;

/**
 * Orders calendar days from the latest to the earliest, so pulling down (refresh) adds later days
 * at the top and loading more adds earlier days at the bottom.
 */
class CalendarDayComparator implements Comparator {
    final FragmentTaskCalendar calendar;

    CalendarDayComparator(FragmentTaskCalendar calendar) {
        this.calendar = calendar;
    }

    @Override
    public int compare(Object a, Object b) {
        return ((CalendarDay) b).date.compareTo(((CalendarDay) a).date);
    }
}
