/*
 * Holds the adapter and the views of one calendar day row; the constructor sets only the adapter,
 * so each view field stays null until it is set from outside.
 */
package ralmevel.view.fragment.task;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The views of one day row of the task calendar.
 */
class TaskCalendarHolder {
    final TaskCalendarAdapter adapter;
    LinearLayout storyContainer;
    TextView taskCalendar;
    TextView taskCalendarYear;
    RelativeLayout nodeRoot;
    ImageView image;
    TextView taskDay;

    TaskCalendarHolder(TaskCalendarAdapter adapter) {
        this.adapter = adapter;
    }
}
