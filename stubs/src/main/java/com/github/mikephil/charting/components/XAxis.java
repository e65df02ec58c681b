// Stands in for MPAndroidChart's com.github.mikephil.charting.components.XAxis (the library is not
// served by Maven Central). Written for this project: how the x labels and grid are drawn.
package com.github.mikephil.charting.components;

public class XAxis {
    public enum XAxisPosition {
        TOP, BOTTOM
    }

    public int textColor = 0xff000000;
    public int gridColor = 0xffcccccc;
    public float gridLineWidth = 1f;
    public XAxisPosition position = XAxisPosition.TOP;
    public boolean drawAxisLine = true;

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

    public XAxisPosition getPosition() {
        return position;
    }

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public void setDrawAxisLine(boolean enabled) {
        this.drawAxisLine = enabled;
    }
}
