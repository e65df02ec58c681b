/*
 * Builds a month grid as rows of this vertical layout: first the weekday names, then one row per
 * week from Sunday, with blank views before day 1. setMonth only changes the month field, and
 * refresh rebuilds every row from it. Cells are kept in day order so findCell can index them. Each
 * cell's click goes to select, which checks that cell alone and reports its CalendarCell.
 */
package ralmevel.view.view.calendarcard;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * A month as a grid of days, a week a row from Sunday, starting with the current month. Each day
 * is a CheckableLayout tagged with a CalendarDayTag; tapping one checks it and tells the
 * CalendarCardListener.
 */
public class CalendarCard extends LinearLayout {
    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};
    /**
     * Holds day cells only, with index 0 being day 1; blanks and weekday labels are left out.
     */
    private final List<CheckableLayout> cells = new ArrayList<CheckableLayout>();
    private final Calendar month = Calendar.getInstance();
    private CalendarCardListener cellClickListener;

    public CalendarCard(Context context) {
        this(context, null);
    }

    public CalendarCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        buildMonth();
    }

    public void setOnCellClickListener(CalendarCardListener listener) {
        this.cellClickListener = listener;
    }

    /**
     * Shows the year and month of the given calendar from the next refresh on.
     */
    public void setMonth(Calendar shown) {
        // Day 1 is set first so that a current 31st cannot carry into the next month once a 30-day
        // month is set.
        month.set(Calendar.DAY_OF_MONTH, 1);
        month.set(Calendar.YEAR, shown.get(Calendar.YEAR));
        month.set(Calendar.MONTH, shown.get(Calendar.MONTH));
    }

    /**
     * Rebuilds the grid for the shown month; marks added to the old cells are dropped.
     */
    public void refresh() {
        buildMonth();
    }

    /**
     * @return the view of the given day, or null when the day is not in the shown month
     */
    public CheckableLayout findCell(Calendar day) {
        if (day.get(Calendar.YEAR) != month.get(Calendar.YEAR)
                || day.get(Calendar.MONTH) != month.get(Calendar.MONTH)) {
            return null;
        }
        int index = day.get(Calendar.DAY_OF_MONTH) - 1;
        // Until refresh runs, cells may still belong to the previous month, so the size check
        // keeps, for example, day 31 after a 30-day month from going out of range.
        return index < cells.size() ? cells.get(index) : null;
    }

    void select(CheckableLayout cellView) {
        // Unchecks all the other cells, so only one day stays checked.
        for (CheckableLayout cell : cells) {
            cell.setChecked(cell == cellView);
        }
        if (cellClickListener != null) {
            cellClickListener.onDateSelected(cellView, ((CalendarDayTag) cellView.getTag()).getCell());
        }
    }

    private void buildMonth() {
        removeAllViews();
        cells.clear();
        LinearLayout header = newRow();
        for (String name : WEEK_DAYS) {
            TextView label = new TextView(getContext());
            label.setGravity(Gravity.CENTER);
            label.setTextColor(Color.GRAY);
            label.setText(name);
            header.addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // Working on a copy leaves month untouched; clearing the time makes each cell's date
        // midnight of its day.
        Calendar day = (Calendar) month.clone();
        day.set(Calendar.DAY_OF_MONTH, 1);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        int days = day.getActualMaximum(Calendar.DAY_OF_MONTH);
        LinearLayout row = newRow();
        // If day 1 is a Wednesday (DAY_OF_WEEK 4), the loop runs for 1 to 3 and fills Sunday to
        // Tuesday with empty views.
        for (int blank = Calendar.SUNDAY; blank < day.get(Calendar.DAY_OF_WEEK); blank++) {
            row.addView(new TextView(getContext()), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        for (int i = 1; i <= days; i++) {
            day.set(Calendar.DAY_OF_MONTH, i);
            // Day 1 stays in the row that holds the blanks; each later Sunday opens a new row.
            if (day.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY && i > 1) {
                row = newRow();
            }
            row.addView(newCell(day), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    private LinearLayout newRow() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        // Seven equal weights give each day a seventh of the width, even in a short last row.
        row.setWeightSum(WEEK_DAYS.length);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    private CheckableLayout newCell(Calendar day) {
        CheckableLayout cell = new CheckableLayout(getContext());
        TextView number = new TextView(getContext());
        number.setGravity(Gravity.CENTER);
        number.setText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        number.setPadding(0, padding, 0, padding);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        cell.addView(number, lp);
        // getTime returns a new Date, so reusing day in the loop does not change earlier cells.
        cell.setTag(new CalendarDayTag(new CalendarCell(day.getTime())));
        cell.setOnClickListener(new CellClickListener(this));
        cells.add(cell);
        return cell;
    }
}
