/*
 * Switches the project schedule between day, week and month views. It picks the chart and schedule
 * type for the clicked tab, updates the tabs, refills scheduleData for that type and draws it into
 * the chosen chart.
 */
package ralmevel.view.fragment.task;

import android.view.View;

import com.github.mikephil.charting.charts.LineChart;
import com.tencent.ralmevel.R;

import ralmevel.model.data.ProjectScheduleData;

class ScheduleTypeClickListener implements  View.OnClickListener {
    @Override
    public void onClick(View v) {
        // The day chart is the starting value; the switch replaces it for the week and month tabs.
        LineChart lineChart = schedule.dayChart;
        switch (v.getId()) {
            case R.id.schedule_day:
                lineChart = schedule.dayChart;
                schedule.scheduleType = ProjectScheduleData.ScheduleType.Day;
                break;
            case R.id.schedule_week:
                lineChart = schedule.weekChart;
                schedule.scheduleType = ProjectScheduleData.ScheduleType.Week;
                break;
            case R.id.schedule_month:
                lineChart = schedule.monthChart;
                schedule.scheduleType = ProjectScheduleData.ScheduleType.Month;
                break;
            default:
                break;
        }
        // These steps come after the switch so that fill receives the newly chosen type and
        // populateChart draws into the matching chart.
        schedule.updateTabs();
        schedule.scheduleData.fill(schedule.scheduleType);
        schedule.populateChart(lineChart);
    }

    final FragmentProjectSchedule  schedule;

    ScheduleTypeClickListener(FragmentProjectSchedule schedule) {
        this.schedule = schedule;
    }
}
