package ralmevel.view.fragment.task;

import com.tencent.esecureshark.MESecure.Story_Get_01;

import java.util.Date;
import java.util.List;

/**
 * One day of the task calendar (its local midnight) and the stories shown under it.
 */
class CalendarDay {
    final FragmentTaskCalendar calendar;
    final Date date;
    final List<Story_Get_01> stories;

    CalendarDay(FragmentTaskCalendar calendar, Date date, List stories) {
        this.calendar = calendar;
        this.date = date;
        this.stories = stories;
    }
}
