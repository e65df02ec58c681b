// Stands in for MPAndroidChart's com.github.mikephil.charting.charts.LineChart (the library is not
// served by Maven Central). Written for this project: draws the lines of a LineData on a Canvas
// against a y range (0 to the left axis' maximum), shows a window of the x values that can be
// zoomed and dragged, and reports the tapped point to an OnChartValueSelectedListener.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public class LineChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private OnChartValueSelectedListener selectedListener;
    private String description = "";
    private String noDataText = "No chart data available.";
    private boolean drawGridBackground = true;
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    private boolean pinchZoom;
    /** How many times the x range is wider than the window (at least 1). */
    private float scaleX = 1f;
    /** The first x index shown. */
    private float firstX;
    private float downX;
    private float downFirstX;
    private boolean dragged;
    private int highlightIndex = -1;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDescription(String description) {
        this.description = description == null ? "" : description;
    }

    public void setNoDataText(String text) {
        this.noDataText = text == null ? "" : text;
    }

    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        this.dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        this.scaleXEnabled = enabled;
        this.scaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        this.scaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        this.scaleYEnabled = enabled;
    }

    /**
     * Stored only: this stub handles no pinch and never zooms y, unlike MPAndroidChart, which
     * zooms on a two-finger pinch when scaling is enabled.
     */
    public void setPinchZoom(boolean enabled) {
        this.pinchZoom = enabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.selectedListener = listener;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    /**
     * Returned but never read by onDraw, so no right axis is drawn, unlike MPAndroidChart, which
     * draws an enabled right axis by default.
     */
    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public LineData getData() {
        return data;
    }

    /** The least zoom: the x range is shown at scaleX times the window width (y is not zoomed). */
    public void setScaleMinima(float scaleX, float scaleY) {
        // scaleY is ignored and scaleX becomes the current zoom, whereas MPAndroidChart sets
        // minimum scale factors for both axes.
        this.scaleX = Math.max(1f, scaleX);
        clampWindow();
        invalidate();
    }

    /** Moves the window so that xIndex is in its middle. */
    public void centerViewTo(int xIndex, float yValue, YAxis.AxisDependency axis) {
        // yValue and axis are ignored and only the x window moves, whereas MPAndroidChart centres
        // the view on both the x index and the y value.
        firstX = xIndex - visibleCount() / 2f;
        clampWindow();
        invalidate();
    }

    public void setData(LineData data) {
        this.data = data;
        highlightIndex = -1;
        clampWindow();
    }

    /** Index of the first x value shown. */
    public float getLowestVisibleXIndex() {
        return firstX;
    }

    /** How many x values the window shows. */
    public float visibleCount() {
        int count = data == null ? 0 : data.getXValCount();
        return Math.max(1f, count / scaleX);
    }

    private void clampWindow() {
        int count = data == null ? 0 : data.getXValCount();
        float max = Math.max(0f, count - visibleCount());
        firstX = Math.max(0f, Math.min(firstX, max));
    }

    private float left() {
        return 40f * getResources().getDisplayMetrics().density;
    }

    private float bottom() {
        return getHeight() - 24f * getResources().getDisplayMetrics().density;
    }

    private float top() {
        return 8f * getResources().getDisplayMetrics().density;
    }

    private float right() {
        return getWidth() - 8f * getResources().getDisplayMetrics().density;
    }

    private float yMax() {
        float max = axisLeft.getAxisMaxValue();
        if (!Float.isNaN(max)) {
            return max;
        }
        // The y range always runs from 0 to this maximum (at least 1), whatever startAtZero says,
        // unlike MPAndroidChart, which can start the axis at the data's minimum.
        max = 1f;
        if (data != null) {
            for (LineDataSet set : data.getDataSets()) {
                for (Entry e : set.getYVals()) {
                    max = Math.max(max, e.getVal());
                }
            }
        }
        return max;
    }

    private float xPos(float index) {
        float visible = visibleCount();
        float step = visible <= 1f ? 0f : (right() - left()) / (visible - 1f);
        return left() + (index - firstX) * step;
    }

    private float yPos(float value) {
        return bottom() - (bottom() - top()) * (value / yMax());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        paint.setTextSize(10f * density);
        if (data == null || data.getXValCount() == 0) {
            paint.setColor(Color.GRAY);
            canvas.drawText(noDataText, left(), getHeight() / 2f, paint);
            return;
        }
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xfff0f0f0);
            canvas.drawRect(left(), top(), right(), bottom(), paint);
        }
        // y grid and labels
        int labels = axisLeft.getLabelCount();
        paint.setStyle(Paint.Style.STROKE);
        for (int i = 0; i < labels; i++) {
            float value = yMax() * i / (labels - 1);
            float y = yPos(value);
            paint.setColor(axisLeft.getGridColor());
            paint.setStrokeWidth(axisLeft.getGridLineWidth());
            canvas.drawLine(left(), y, right(), y, paint);
            if (axisLeft.isEnabled()) {
                paint.setColor(axisLeft.getTextColor());
                paint.setStyle(Paint.Style.FILL);
                canvas.drawText(String.valueOf(Math.round(value)), 2f * density, y + 4f * density, paint);
                paint.setStyle(Paint.Style.STROKE);
            }
        }
        // x axis line and the labels of the window
        if (xAxis.isDrawAxisLineEnabled()) {
            paint.setColor(xAxis.getGridColor());
            paint.setStrokeWidth(xAxis.getGridLineWidth());
            canvas.drawLine(left(), bottom(), right(), bottom(), paint);
        }
        int first = (int) Math.floor(firstX);
        int last = Math.min(data.getXValCount() - 1, (int) Math.ceil(firstX + visibleCount()));
        int labelStep = Math.max(1, (last - first + 1) / 6);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(xAxis.getTextColor());
        for (int i = first; i <= last; i += labelStep) {
            float labelY = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? bottom() + 14f * density : top() + 10f * density;
            canvas.drawText(data.getXVals().get(i), xPos(i) - 12f * density, labelY, paint);
        }
        canvas.save();
        canvas.clipRect(left() - 4f * density, 0, right() + 4f * density, getHeight());
        if (highlightIndex >= 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.GRAY);
            paint.setStrokeWidth(2.5f);
            // A fixed gray 2.5-pixel vertical line; the data set's highlight line width and
            // horizontal indicator flag are ignored, unlike MPAndroidChart.
            canvas.drawLine(xPos(highlightIndex), top(), xPos(highlightIndex), bottom(), paint);
        }
        for (LineDataSet set : data.getDataSets()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(set.lineWidth * density);
            Entry previous = null;
            for (Entry e : set.getYVals()) {
                if (previous != null) {
                    canvas.drawLine(xPos(previous.getXIndex()), yPos(previous.getVal()), xPos(e.getXIndex()), yPos(e.getVal()), paint);
                }
                previous = e;
            }
            paint.setStyle(Paint.Style.FILL);
            for (Entry e : set.getYVals()) {
                paint.setColor(set.circleColor);
                canvas.drawCircle(xPos(e.getXIndex()), yPos(e.getVal()), set.circleSize * density, paint);
                if (set.drawCircleHole) {
                    paint.setColor(Color.WHITE);
                    canvas.drawCircle(xPos(e.getXIndex()), yPos(e.getVal()), set.circleSize * density / 2f, paint);
                }
            }
        }
        canvas.restore();
        if (legend.isEnabled()) {
            float x = left();
            for (LineDataSet set : data.getDataSets()) {
                paint.setColor(set.getColor());
                if (legend.getForm() == com.github.mikephil.charting.components.Legend.LegendForm.CIRCLE) {
                    canvas.drawCircle(x + 4f * density, getHeight() - 4f * density, 4f * density, paint);
                } else {
                    // The LINE form also lands in this square branch, unlike MPAndroidChart, which
                    // draws a short line for it.
                    canvas.drawRect(x, getHeight() - 8f * density, x + 8f * density, getHeight(), paint);
                }
                paint.setColor(Color.DKGRAY);
                String label = set.getLabel() == null ? "" : set.getLabel();
                canvas.drawText(label, x + 12f * density, getHeight() - 1f * density, paint);
                x += 12f * density + paint.measureText(label) + 12f * density;
            }
        }
        if (description.length() > 0) {
            paint.setColor(Color.DKGRAY);
            canvas.drawText(description, right() - paint.measureText(description), top() + 10f * density, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null || data.getXValCount() == 0) {
            return false;
        }
        // Only taps and one-finger drags are handled; MPAndroidChart also zooms in on a double
        // tap, which this stub does not.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downFirstX = firstX;
                dragged = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float visible = visibleCount();
                float step = visible <= 1f ? 1f : (right() - left()) / (visible - 1f);
                if (dragEnabled && Math.abs(event.getX() - downX) > step / 2f) {
                    dragged = true;
                    firstX = downFirstX - (event.getX() - downX) / step;
                    clampWindow();
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragged) {
                    select(event.getX());
                }
                return true;
            default:
                return true;
        }
    }

    /** Highlights the point nearest to the tapped x and tells the listener. */
    private void select(float x) {
        float visible = visibleCount();
        float step = visible <= 1f ? 1f : (right() - left()) / (visible - 1f);
        int index = Math.round(firstX + (x - left()) / step);
        index = Math.max(0, Math.min(data.getXValCount() - 1, index));
        for (int set = 0; set < data.getDataSets().size(); set++) {
            for (Entry e : data.getDataSets().get(set).getYVals()) {
                if (e.getXIndex() == index) {
                    highlightIndex = index;
                    invalidate();
                    if (selectedListener != null) {
                        selectedListener.onValueSelected(e, set, new Highlight(index, set));
                    }
                    return;
                }
            }
        }
        highlightIndex = -1;
        invalidate();
        if (selectedListener != null) {
            selectedListener.onNothingSelected();
        }
    }
}
