/*
 * Holds the views of one project card and fills them from a ProjectData. bindProject writes the
 * dates and task counts, registers a BarLayoutListener that places the progress arrows once
 * lineView is measured, rebuilds the pie chart and attaches one shared ProjectClickListener, which
 * reads the project field at click time. The layout listener then calls showGuideTip, which shows
 * a dialog once while the owning list's expandOnLoad flag is set.
 */
package ralmevel.view.fragment.task;

import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.tencent.ralmevel.R;

import ralmevel.model.session.AppInfo;
import ralmevel.model.data.ProjectData;
import ralmevel.model.sp.SettingSP;
import ralmevel.model.util.DateUtil;

import java.util.ArrayList;

class ProjectCardHolder {
    /**
     * The view fields are assigned outside this class and must be set before bindProject, which
     * dereferences them.
     */
    View layout;
    TextView startDateText;
    TextView endDateText;
    PieChart pieChart;
    View markerView;
    ImageView arrowImage;
    TextView startLabelText;
    View secondMarkerView;
    ImageView secondArrowImage;
    TextView endLabelText;
    LineView lineView;
    TextView unstartedText;
    TextView startedText;
    TextView finishedText;
    TextView followText;
    ProjectData project;
    View.OnClickListener clickListener;
    View percentLayout;
    View dailyLayout;
    View detailLayout;
    View attentionLayout;
    View endLayout;
    /**
     * List fragment that opens pages and owns the expandOnLoad and pending-project state.
     */
    final FragmentProjectForManagerList owner;

    ProjectCardHolder(final FragmentProjectForManagerList owner) {
        this.owner = owner;
        // One listener per holder, reused across binds.
        this.clickListener = new ProjectClickListener(this);
    }

    public void bindProject(final ProjectData project) {
        this.project = project;

        startDateText.setText(DateUtil.formatYearMonthDaySlash(this.project.forecastStart));
        endDateText.setText(DateUtil.formatYearMonthDaySlash(this.project.forecastEnd));
        unstartedText.setText(String.valueOf(this.project.unstartTaskNum));
        startedText.setText(String.valueOf(this.project.startTaskNum));
        finishedText.setText(String.valueOf(this.project.finishTaskNum));
        followText.setText(AppInfo.application.getString(R.string.app_task_myfollow) + "(" + this.project.attentionNum + ")");

        // hide and show again before the bars are measured
        this.lineView.setVisibility(View.GONE);
        this.lineView.setVisibility(View.VISIBLE);

        int percent1 = this.project.planPercent;
        int percent2 = this.project.realPercent;

        // Creates a fresh listener on each bind; it removes itself after its first layout
        // callback, so rebinding does not pile up listeners. planPercent drives the first arrow
        // and realPercent the second.
        this.lineView.getViewTreeObserver().addOnGlobalLayoutListener(new BarLayoutListener(this, percent1, percent2));

        setupChart();
        setClickListeners();
    }

    private void setClickListeners() {
        dailyLayout.setOnClickListener(clickListener);
        detailLayout.setOnClickListener(clickListener);
        percentLayout.setOnClickListener(clickListener);
        attentionLayout.setOnClickListener(clickListener);
    }

    private void setupChart(){
        pieChart.setUsePercentValues(false);
        pieChart.setDescription("");
        pieChart.setHoleColorTransparent(true);
        // The hole takes 50 percent of the radius, and the translucent outer ring is switched off.
        pieChart.setHoleRadius(50);
        pieChart.setTransparentCircleRadius(0);
        pieChart.setDrawCenterText(false);
        pieChart.setRotationAngle(0);
        // enable rotation of the chart by touch
        pieChart.setRotationEnabled(true);
        pieChart.getLegend().setEnabled(false);

        fillChart();
    }

    void showGuideTip(final View targetView) {
        // Fires once, because the flag is cleared before the dialog is shown and later layouts
        // skip it.
        if (!owner.expandOnLoad)
            return;
        owner.expandOnLoad = false;

        Rect rect = new Rect();
        targetView.getWindowVisibleDisplayFrame(rect);
        int[] location = new int[2];
        targetView.getLocationOnScreen(location);
        // location[1] minus the visible frame's top gives the y offset inside the visible window:
        // 600 on screen with a frame top of 72 gives 528.
        MessageDialogHelper.showDialog(targetView.getContext(),
                "\u5355\u51fb\u6b64\u5904\u53ef\u67e5\u770b\u8fdb\u5ea6\u5bf9\u6bd4\u660e\u7ec6",
                "ps:\u9879\u76ee\u5220\u9664\u5728\u9879\u76ee\u8bbe\u7f6e\u4e2d\u54e6",
                true, location[1] - rect.top);
        // Clears the stored setting as well.
        SettingSP.setProjectManagerFirst(false);
    }

    private void fillChart() {
        ArrayList<Entry> entries = new ArrayList<>();

        // With no tasks at all, three equal values of 1 draw three equal slices instead of an
        // empty chart.
        if (project.unstartTaskNum == 0 && project.startTaskNum == 0 && project.finishTaskNum == 0) {
            entries.add(new Entry(1, 0));
            entries.add(new Entry(1, 1));
            entries.add(new Entry(1, 2));
        } else{
            // Entry takes the value and then the x index; indexes 0, 1 and 2 pick the first,
            // second and third colour below.
            entries.add(new Entry(project.unstartTaskNum , 0));
            entries.add(new Entry(project.startTaskNum , 1));
            entries.add(new Entry(project.finishTaskNum , 2));
        }

        // One empty label per x index, so no slice names appear.
        ArrayList<String> labels = new ArrayList<>();
        labels.add("");
        labels.add("");
        labels.add("");

        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSliceSpace(0f);
        dataSet.setSelectionShift(0f);

        // slice colors
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(AppInfo.application.getResources().getColor(R.color.project_unstart));
        colors.add(AppInfo.application.getResources().getColor(R.color.project_starting));
        colors.add(AppInfo.application.getResources().getColor(R.color.project_finish));
        dataSet.setColors(colors);

        // instantiate pie data object now
        PieData data = new PieData(labels, dataSet);
        // A text size of 0 hides the numbers on the slices.
        data.setValueTextSize(0);
        pieChart.setData(data);

        // undo all highlights
        pieChart.highlightValues(null);
        pieChart.invalidate();
    }
}
