// Stands in for MPAndroidChart's com.github.mikephil.charting.charts.PieChart (the library is not
// served by Maven Central). Written for this project: draws the slices of a PieData as a ring on a
// Canvas, each slice sized by its value and filled with its data set colour.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

public class PieChart extends View {
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PieData data;
    private String description = "";
    private boolean usePercentValues;
    private boolean holeTransparent;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private boolean drawCenterText = true;
    private float rotationAngle = 270f;
    private boolean rotationEnabled = true;
    private Highlight[] highlighted;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setUsePercentValues(boolean enabled) {
        this.usePercentValues = enabled;
    }

    public void setDescription(String description) {
        this.description = description == null ? "" : description;
    }

    public void setHoleColorTransparent(boolean enabled) {
        this.holeTransparent = enabled;
    }

    /** Radius of the hole in percent of the chart's radius. */
    public void setHoleRadius(float percent) {
        this.holeRadius = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        this.transparentCircleRadius = percent;
    }

    public void setDrawCenterText(boolean enabled) {
        this.drawCenterText = enabled;
    }

    /** Where the first slice starts, in degrees clockwise from three o'clock. */
    public void setRotationAngle(float angle) {
        this.rotationAngle = angle;
    }

    public void setRotationEnabled(boolean enabled) {
        this.rotationEnabled = enabled;
    }

    public Legend getLegend() {
        return legend;
    }

    public PieData getData() {
        return data;
    }

    public void setData(PieData data) {
        this.data = data;
    }

    /** Marks these slices as selected; null selects none. */
    public void highlightValues(Highlight[] highs) {
        // Stored but never drawn: onDraw marks no slice, unlike MPAndroidChart, which pushes
        // highlighted slices outward by the set's selection shift.
        this.highlighted = highs;
        invalidate();
    }

    /**
     * The transparent circle radius, centre text, rotation flag, description and legend are stored
     * but unused here, unlike MPAndroidChart, which draws or applies each of them.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getDataSet() == null) {
            return;
        }
        PieDataSet set = data.getDataSet();
        List<Entry> entries = set.getYVals();
        float total = 0f;
        for (Entry e : entries) {
            total += Math.max(0f, e.getVal());
        }
        if (total <= 0f) {
            return;
        }
        float size = Math.min(getWidth(), getHeight());
        float radius = size / 2f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // a ring when there is a hole (the hole stays see-through), else full slices
        float holeR = radius * Math.max(0f, Math.min(holeRadius, 100f)) / 100f;
        float ringR = holeR > 0f ? (radius + holeR) / 2f : radius;
        RectF oval = new RectF(cx - ringR, cy - ringR, cx + ringR, cy + ringR);
        paint.setStyle(holeR > 0f ? Paint.Style.STROKE : Paint.Style.FILL);
        paint.setStrokeWidth(radius - holeR);
        float angle = rotationAngle;
        for (int i = 0; i < entries.size(); i++) {
            float sweep = 360f * Math.max(0f, entries.get(i).getVal()) / total;
            List<Integer> colors = set.getColors();
            paint.setColor(colors.isEmpty() ? Color.GRAY : colors.get(i % colors.size()));
            canvas.drawArc(oval, angle + set.sliceSpace / 2f, Math.max(0f, sweep - set.sliceSpace), holeR <= 0f, paint);
            angle += sweep;
        }
        if (holeR > 0f && !holeTransparent) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, holeR, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        if (data.getValueTextSize() > 0f) {
            paint.setColor(Color.WHITE);
            paint.setTextSize(data.getValueTextSize() * getResources().getDisplayMetrics().density);
            angle = rotationAngle;
            for (Entry e : entries) {
                float sweep = 360f * Math.max(0f, e.getVal()) / total;
                double mid = Math.toRadians(angle + sweep / 2f);
                float r = ringR;
                String text = usePercentValues ? Math.round(100f * e.getVal() / total) + "%" : String.valueOf(Math.round(e.getVal()));
                canvas.drawText(text, cx + (float) Math.cos(mid) * r - paint.measureText(text) / 2f, cy + (float) Math.sin(mid) * r, paint);
                angle += sweep;
            }
        }
    }
}
