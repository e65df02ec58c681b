// Stands in for MPAndroidChart's com.github.mikephil.charting.components.YAxis (the library is not
// served by Maven Central). Written for this project: the value range, labels and grid of a side.
package com.github.mikephil.charting.components;

public class YAxis {
    /** Which side's axis a value is measured against. */
    public enum AxisDependency {
        LEFT, RIGHT
    }

    public boolean enabled = true;
    public int textColor = 0xff000000;
    public int gridColor = 0xffcccccc;
    public float gridLineWidth = 1f;
    public int labelCount = 6;
    public boolean startAtZero = true;
    public float axisMaxValue = Float.NaN;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    public int getGridColor() {
        return gridColor;
    }

    public void setGridColor(int color) {
        this.gridColor = color;
    }

    public float getGridLineWidth() {
        return gridLineWidth;
    }

    public void setGridLineWidth(float width) {
        this.gridLineWidth = width;
    }

    public int getLabelCount() {
        return labelCount;
    }

    /** count labels from the bottom to the top of the range (force: exactly that many). */
    public void setLabelCount(int count, boolean force) {
        this.labelCount = Math.max(2, count);
    }

    public boolean isStartAtZeroEnabled() {
        return startAtZero;
    }

    public void setStartAtZero(boolean startAtZero) {
        this.startAtZero = startAtZero;
    }

    public float getAxisMaxValue() {
        return axisMaxValue;
    }

    public void setAxisMaxValue(float max) {
        this.axisMaxValue = max;
    }
}
