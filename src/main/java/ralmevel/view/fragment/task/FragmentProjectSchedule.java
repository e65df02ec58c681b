/*
 * Shows a project's planned against actual progress as line charts. There are three charts, for
 * day, week and month, and only the selected one is visible. The project must arrive through
 * onDataReceived before the first onCreateView, because view setup reads its title and the later
 * request reads its dates. onCreateView finds and configures all three charts, then posts
 * ScheduleRefreshRunnable after 200 ms. onSchedule fills the result for the current scheduleType
 * and draws into the matching chart, and tapping a point shows its date and both percentages in
 * the text fields.
 */
package ralmevel.view.fragment.task;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.tencent.ralmevel.R;

import ralmevel.controller.mgr.BaseManager;
import ralmevel.controller.mgr.task.ScheduleCallback;
import ralmevel.model.session.AppInfo;
import ralmevel.model.data.ProjectData;
import ralmevel.model.data.ProjectScheduleData;
import ralmevel.model.data.ProjectScheduleData.ScheduleType;
import ralmevel.model.data.SchedulePoint;
import ralmevel.model.util.DateUtil;
import ralmevel.view.fragment.BaseFragment;
import ralmevel.view.view.lock.FileUtils;

import java.util.ArrayList;

public class FragmentProjectSchedule extends BaseFragment  implements OnChartValueSelectedListener, ScheduleCallback
{

	/**
	 * Selected granularity, Day until a tab click changes it; it picks both the visible chart in
	 * updateTabs and the target chart in onSchedule.
	 */
	ScheduleType scheduleType;
	LineChart dayChart;
	LineChart weekChart;
	LineChart monthChart;
	/**
	 * Last schedule result; replaced by each successful onSchedule and read by showPointDetails.
	 */
	ProjectScheduleData scheduleData;
	private TextView dateText;
	private TextView forecastText;
	private TextView actualText;
	private TextView dayTitle;
	private TextView weekTitle;
	private TextView monthTitle;
	private View dayTab;
	private View weekTab;
	private View monthTab;
	private ProjectData project;
	private ImageView backButton;
	private TextView titleText;
	private View.OnClickListener tabClickListener ;

	public FragmentProjectSchedule() {
		scheduleType = ScheduleType.Day; 
		tabClickListener =new ScheduleTypeClickListener(this);
	}

	@Override
	public void onDataReceived(Object data)
	{
		// Only a ProjectData sets project; anything else is ignored.
		if ((data != null) && ((data instanceof ProjectData)))
		{
			project = ((ProjectData)data);
		}
	}

	private void initViews()
	{
		backButton = ((ImageView)rootView.findViewById(R.id.topbar_imgbtn_back));
		backButton.setOnClickListener(new ScheduleBackListener(this));
		titleText = ((TextView)rootView.findViewById(R.id.project_title));
		// project is read here, so it must already be set.
		titleText.setText(project.title + "_项目进度");
	}

	private void initCharts()
	{
		// Hidden in onSchedule, on success or error.
		showLoading("请稍候...", false);
		dayChart = ((LineChart)rootView.findViewById(R.id.project_scheduleday));
		weekChart = ((LineChart)rootView.findViewById(R.id.project_scheduleweek));
		monthChart = ((LineChart)rootView.findViewById(R.id.project_schedulemonth));
		dateText = ((TextView)rootView.findViewById(R.id.project_date));
		forecastText = ((TextView)rootView.findViewById(R.id.project_forecast));
		actualText = ((TextView)rootView.findViewById(R.id.project_acture));
		dayTab = rootView.findViewById(R.id.schedule_day);
		weekTab = rootView.findViewById(R.id.schedule_week);
		monthTab = rootView.findViewById(R.id.schedule_month);
		dayTitle = ((TextView)rootView.findViewById(R.id.schedule_day_title));
		weekTitle = ((TextView)rootView.findViewById(R.id.schedule_week_title));
		monthTitle = ((TextView)rootView.findViewById(R.id.schedule_month_title));
		dayTab.setOnClickListener(tabClickListener);
		weekTab.setOnClickListener(tabClickListener);
		monthTab.setOnClickListener(tabClickListener);
		// Must follow the lookups above, since updateTabs sets the backgrounds, colors and
		// visibility of the views found here.
		updateTabs();
	}

	final void loadSchedule()
	{
		long start = DateUtil.startOfToday();
		// Takes the later of today's start and the planned start. If today starts at 1000 and
		// forecastStart is 1500, start becomes 1500; if forecastStart is 800, start stays 1000.
		start = start <= project.forecastStart? project.forecastStart : start;
		// The result comes back through onSchedule.
		BaseManager.getTaskManager().requestProjectSchedule(project.projectId, project.forecastStart, start, this);
	}

	private void setupChart(LineChart chart)
	{
		chart.setDescription("");
		chart.setNoDataText("");
		chart.setDrawGridBackground(false);
		chart.setDescription("");
		chart.setTouchEnabled(true);
		chart.setDragEnabled(true);
		chart.setScaleEnabled(true);
		chart.setPinchZoom(false);
		chart.setScaleXEnabled(true);
		// Zoom and drag work along x only, and with pinch zoom off the axes are not scaled
		// together.
		chart.setScaleYEnabled(false);
		chart.setOnChartValueSelectedListener(this);
		XAxis xAxis = chart.getXAxis();
		xAxis.setTextColor(getResources().getColor(R.color.color_font_list_info));
		xAxis.setGridColor(this.getResources().getColor(R.color.color_divider_normal));
		xAxis.setGridLineWidth(0.8F);
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setDrawAxisLine(true);
		YAxis leftAxis = chart.getAxisLeft();
		leftAxis.setTextColor(getResources().getColor(R.color.color_font_list_info));
		leftAxis.setGridColor(this.getResources().getColor(R.color.color_divider_normal));
		leftAxis.setGridLineWidth(0.8F);
		// With the range fixed from 0 to 100, eleven forced labels fall at every 10 percent.
		leftAxis.setLabelCount(11, true);
		leftAxis.setStartAtZero(true);
  		leftAxis.setAxisMaxValue(100.0F);
		// Only the left axis is drawn.
		chart.getAxisRight().setEnabled(false);
		Legend legend = chart.getLegend();
		legend.setForm(Legend.LegendForm.CIRCLE);
	}

	void populateChart(LineChart chart)
	{
		// The minimum x scale is the point count divided by 5, so about five points fit on screen
		// at most. For example, 20 points give a minimum zoom of 4.
		chart.setScaleMinima((scheduleData.displayItems.size() / 5.0F), 1.0F);
		chart.centerViewTo(scheduleData.currentIndex, 1.0F, null);
		ArrayList xValues = new ArrayList();
		ArrayList forecastValues = new ArrayList();
		ArrayList actureValues = new ArrayList();
		for (int i = 0; i < scheduleData.displayItems.size(); i++)
		{
			SchedulePoint item = (SchedulePoint)scheduleData.displayItems.get(i);
			xValues.add(DateUtil.formatMonthDay(item.time));
			// Each entry carries its list position as x index, so both lines share the same x
			// labels.
			forecastValues.add(new Entry(item.planPercent, i));
			// A point with no actual value adds no entry to the actual line, which then skips that
			// position while the planned line still covers it.
			if (item.realPercent != null)
			{
				actureValues.add(new Entry(item.realPercent.intValue(), i));
			}
		}
		LineDataSet forecastSet = new LineDataSet(forecastValues, "计划进度");
		forecastSet.setDrawHorizontalHighlightIndicator(false);
		forecastSet.setLineWidth(2.0F);
		forecastSet.setCircleSize(3.0F);
		forecastSet.setDrawCircleHole(false);
		forecastSet.setDrawValues(false);
		int color = AppInfo.getMainActivity().getResources().getColor(R.color.project_intendschedule);
		forecastSet.setColor(color);
		forecastSet.setCircleColor(color);
		forecastSet.setHighlightLineWidth(2.5F);
		LineDataSet actureSet = new LineDataSet(actureValues, "实际进度");
		actureSet.setDrawHorizontalHighlightIndicator(false);
		actureSet.setLineWidth(2.0F);
		actureSet.setCircleSize(3.0F);
		actureSet.setDrawCircleHole(false);
		actureSet.setDrawValues(false);
		color = AppInfo.getMainActivity().getResources().getColor(R.color.project_actureschedule);
		actureSet.setColor(color);
		actureSet.setCircleColor(color);
		actureSet.setHighlightLineWidth(2.5F);
		// The planned set is added first and the actual set second.
		ArrayList datasets = new ArrayList();
		datasets.add(forecastSet);
		datasets.add(actureSet);
		LineData lineData = new LineData(xValues, datasets);
		chart.setData(lineData);
		chart.invalidate();
		// After drawing, the text fields show the current point without a tap.
		showPointDetails(scheduleData.currentIndex);
	}

	private void showPointDetails(int index)
	{
		String date = "-";
		String forecast = "-";
		String actual = "-";
		// Missing data, or an index at or past the end, leaves all three fields at the dash.
		if ((scheduleData != null) && (scheduleData.displayItems != null) && (scheduleData.displayItems.size() > index))
		{
			date = DateUtil.formatDay(((SchedulePoint)scheduleData.displayItems.get(index)).time);
			forecast = ((SchedulePoint)scheduleData.displayItems.get(index)).planPercent + "%";
			// An absent actual value keeps that field at the dash, while date and plan are still
			// shown.
			if (((SchedulePoint)scheduleData.displayItems.get(index)).realPercent != null)
			{
				actual = ((SchedulePoint)scheduleData.displayItems.get(index)).realPercent + "%";
			}
		}
		dateText.setText("日期:" + date);
		forecastText.setText("计划进度:" + forecast);
		actualText.setText("实际进度:" + actual);
	}

	@Override
	public void onSchedule(String error, ProjectScheduleData data)
	{
		// On error the previous data and chart are left as they are.
		if (FileUtils.isNotBlank(error))
		{
			showMessage(error);
		}
		else
		{
			scheduleData = data;
			// The type is applied to the data before drawing. The data is drawn into the chart for that type.
			scheduleData.fill(scheduleType);
			// Week and Month pick their own charts; any other type draws into dayChart.
			populateChart(scheduleType == ScheduleType.Week ? weekChart : (scheduleType == ScheduleType.Month ? monthChart : dayChart));
		}
		hideLoading();
	}

	final void updateTabs()
	{
		switch (scheduleType)
        {
            case Day:
                // Each case marks one tab as pressed with white text, sets the other two plain
                // with black text, and shows only the matching chart.
                dayTab.setBackgroundResource(R.drawable.corner_left_pressed);
                weekTab.setBackgroundResource(R.drawable.bg_doing);
                monthTab.setBackgroundResource(R.drawable.bg_finish);
                dayTitle.setTextColor(Color.WHITE);
                weekTitle.setTextColor(Color.BLACK);
                monthTitle.setTextColor(Color.BLACK);
                dayChart.setVisibility(View.VISIBLE);
                weekChart.setVisibility(View.GONE);
                monthChart.setVisibility(View.GONE);
                break;

            case Week:
            	dayTab.setBackgroundResource(R.drawable.bg_not_start);
            	weekTab.setBackgroundResource(R.drawable.bg_doing_press);
            	monthTab.setBackgroundResource(R.drawable.bg_finish);
            	dayTitle.setTextColor(Color.BLACK);
            	weekTitle.setTextColor(Color.WHITE);
            	monthTitle.setTextColor(Color.BLACK);
            	dayChart.setVisibility(View.GONE);
            	weekChart.setVisibility(View.VISIBLE);
            	monthChart.setVisibility(View.GONE);
                break;

            case Month:
            	dayTab.setBackgroundResource(R.drawable.bg_not_start);
            	weekTab.setBackgroundResource(R.drawable.bg_doing);
            	monthTab.setBackgroundResource(R.drawable.corner_right_pressed);
            	dayTitle.setTextColor(Color.BLACK);
            	weekTitle.setTextColor(Color.BLACK);
            	monthTitle.setTextColor(Color.WHITE);
            	dayChart.setVisibility(View.GONE);
            	weekChart.setVisibility(View.GONE);
            	monthChart.setVisibility(View.VISIBLE);
                break;
        }
	}

	@Override
	public void onNothingSelected()
	{
	}

	@Override
	public void onValueSelected(Entry entry, int position, Highlight highlight)
	{
		// The x index of the tapped entry is the list position set in populateChart, so it
		// addresses displayItems directly.
		int index = entry.getXIndex();
		showPointDetails(index);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_task_projectschedule,
					container, false);
			initViews();
			initCharts();
			// All three charts get the same configuration, since switching tabs only changes which
			// one is visible.
			setupChart(dayChart);
			setupChart(weekChart);
			setupChart(monthChart);
			// The first schedule request is deferred 200 ms by posting to mainHandler.
			mainHandler.postDelayed(new ScheduleRefreshRunnable(this), 200L);
		} else {
			// A cached view must be detached from its former parent before reuse, or adding it
			// again would throw.
			ViewGroup vg = (ViewGroup) rootView.getParent();
			if (null != vg)
				vg.removeViewInLayout(rootView);
		}
		return rootView;
	}
	
}
