// Stands in for MPAndroidChart's com.github.mikephil.charting.data.LineDataSet (the library is not
// served by Maven Central). Written for this project: one line's entries and how it is drawn.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet {
    final List<Entry> entries;
    final String label;
    public int color = 0xff000000;
    public int circleColor = 0xff000000;
    public float lineWidth = 1f;
    public float circleSize = 4f;
    public boolean drawCircleHole = true;
    /**
     * Stored but never read; this stub's LineChart draws no value text, unlike MPAndroidChart,
     * which prints each entry's value beside its point when this is on.
     */
    public boolean drawValues = true;
    public boolean drawHorizontalHighlight = true;
    public float highlightLineWidth = 1f;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries == null ? new ArrayList<Entry>() : entries;
        this.label = label;
    }

    public List<Entry> getYVals() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setCircleColor(int color) {
        this.circleColor = color;
    }

    public void setLineWidth(float width) {
        this.lineWidth = width;
    }

    public void setCircleSize(float size) {
        this.circleSize = size;
    }

    public void setDrawCircleHole(boolean enabled) {
        this.drawCircleHole = enabled;
    }

    public void setDrawValues(boolean enabled) {
        this.drawValues = enabled;
    }

    public void setDrawHorizontalHighlightIndicator(boolean enabled) {
        this.drawHorizontalHighlight = enabled;
    }

    public void setHighlightLineWidth(float width) {
        this.highlightLineWidth = width;
    }
}
