/*
 * Computes the layout of a horizontal scale for a Progress view: evenly spaced item positions, the
 * segments that connect them, marks, and text labels centred under each position. The constructor
 * reads styled attributes and derives the text baseline and the total height. setItems then fills
 * the public segments, lines and labels arrays, which the view can draw. Items from the left list
 * come first on the scale, followed by the right list, and each side has its own colour.
 */
package ralmevel.view.view;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.tencent.ralmevel.StyleableIds;

import ralmevel.model.util.Logger;

import java.util.ArrayList;
import java.util.List;

class ProgressScaleLayout {
    final Progress progress;
    public ScaleLabel[] labels;
    public ScaleLine[] lines;
    public ScaleSegment[] segments;
    public int textBaseline;
    public int textColor;
    private float textSize;
    public int totalHeight;
    public boolean initialized = false;
    public boolean hasItems = false;
    private int padding = 0;
    private int itemHeight = 0;
    private int attrTextColor;
    private int attrLeftColor;
    private int attrRightColor;
    private int attrStrokeWidth;
    private int attrRingWidth;
    private int attrScaleLabelTextColor;

    public ProgressScaleLayout(Progress progress, AttributeSet attrs) {
        this.progress = progress;
        TypedArray styleAttrs = progress.getContext().obtainStyledAttributes(attrs, StyleableIds.fabAttrs);
        // Attribute indexes follow StyleableIds.fabAttrs; the defaults are 20 px padding, 20 px
        // item height, 16 px text, a text colour of 0 (fully transparent), and black and gray for
        // the two sides.
        this.padding = styleAttrs.getDimensionPixelSize(4, 20);
        this.itemHeight = styleAttrs.getDimensionPixelSize(6, 20);
        this.textSize = styleAttrs.getDimension(7, 16.0f);
        this.attrTextColor = styleAttrs.getColor(0, 0);
        this.attrLeftColor = styleAttrs.getColor(1, Color.BLACK);
        this.attrRightColor = styleAttrs.getColor(2, Color.GRAY);
        this.attrStrokeWidth = styleAttrs.getDimensionPixelSize(3, 5);
        this.attrRingWidth = styleAttrs.getDimensionPixelSize(5, 2);
        this.attrScaleLabelTextColor = styleAttrs.getColor(8, Color.BLACK);
        styleAttrs.recycle();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(this.textSize);
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        Logger.info(fm.toString());
        // Font top is negative, so subtracting it lowers the baseline; for example, padding 20,
        // item height 20 and a top of -15 give a baseline of 75, and a bottom of 4 makes
        // totalHeight 79.
        this.textBaseline = this.padding + this.padding + this.itemHeight;
        this.textBaseline -= fm.top;
        this.totalHeight = (this.textBaseline + fm.bottom) ;
    }

    public void setItems(String[] itemListLeft, String[] itemListRight) {
        int leftLen;
        int rightLen;
        // initialized is set even for empty input; with no items the method returns before
        // touching the arrays, so the arrays from an earlier call stay in place.
        this.initialized = true;
        this.textColor = this.attrTextColor;
        // Null and empty lists both count as zero items.
        if (itemListLeft == null) {
            leftLen = 0;
        } else {
            leftLen = itemListLeft.length + 0;
        }
        if (itemListRight == null) {
            rightLen = 0;
        } else {
            rightLen = itemListRight.length + 0;
        }
        int totalLen = leftLen + rightLen;
        if (totalLen == 0) {
            this.hasItems = false;
            return;
        }
        int leftColor = this.attrLeftColor;
        int rightColor = this.attrRightColor;
        int strokeWidth = this.attrStrokeWidth;
        int ringWidth = this.attrRingWidth;
        int scaleBaseline = this.padding;
        int scaleLabelTextColor = this.attrScaleLabelTextColor;
        Paint scaleTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        scaleTextPaint.setColor(scaleLabelTextColor);
        scaleTextPaint.setTextSize(this.textSize);
        Paint paintLeftLine = null;
        Paint paintLeftRing = null;
        Paint paintLeftRingBg = null;
        if (leftLen > 0) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(leftColor);
            paintLeftLine = new Paint(paint);
            paintLeftLine.setStrokeWidth(strokeWidth);
            paintLeftRing = new Paint(paint);
            paintLeftRing.setTextSize(this.textSize);
            paintLeftRingBg = new Paint(paint);
            paintLeftRingBg.setStyle(Paint.Style.FILL);
        }
        Paint paintRightLine = null;
        Paint paintRightRing = null;
        Paint paintRightRingBg = null;
        Paint paintIndicator = null;
        if (rightLen > 0) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(rightColor);
            paintRightLine = new Paint(paint);
            paintRightLine.setStrokeWidth(strokeWidth);
            paintRightRing = new Paint(paint);
            paintRightRing.setTextSize(this.textSize);
            paintRightRingBg = new Paint(paint);
            paintRightRingBg.setStyle(Paint.Style.FILL);
            paintIndicator = new Paint(paint);
            paintIndicator.setStyle(Paint.Style.FILL);
            paintIndicator.setColor(this.textColor);
        }
        // Both ring paints use the same text size as the label paint, so these widths match the
        // widths used to centre the labels below.
        float firstItemWidth = leftLen > 0 ? paintLeftRing.measureText(itemListLeft[0]) : paintRightRing.measureText(itemListRight[0]);
        // The scale is inset by half the first label's width, but by at least the padding, so that
        // label is not cut off at the edge.
        float scaleStartX = 1.0f + Math.max(this.padding, firstItemWidth / 2.0f);
        float lastItemHalfWidth = rightLen > 0 ? paintRightRing.measureText(itemListRight[rightLen - 1]) / 2.0f : paintLeftRing.measureText(itemListLeft[leftLen - 1]) / 2.0f;
        // Uses the measured width, so setItems must run after the view has been measured; for
        // example, width 500, padding 20 and a 60 px last label give 500 - 30 - 1 = 469.
        float scaleEndX = (progress.getMeasuredWidth() - Math.max(this.padding, lastItemHalfWidth)) - 1.0f;
        float scaleWidth = scaleEndX - scaleStartX;
        int segmentCount = totalLen - 1;

        // evenly spaced x positions of all items, left items first
        float[] hScaleAxisLines = new float[totalLen];

        hScaleAxisLines[0] = scaleStartX;
        // Continuing the example, with a start of 21 and five items, four gaps of 112 give 21,
        // 133, 245, 357 and 469; with a single item the loop never runs, so the zero divisor is
        // never applied.
        for (int i = 1; i < hScaleAxisLines.length; i++) {
            hScaleAxisLines[i] = hScaleAxisLines[i - 1] + (scaleWidth / segmentCount);
        }
        List<ScaleSegment> linesSegment = new ArrayList<>();
        // The left segment needs at least two left items to span any distance.
        if (leftLen > 1) {
            int lastIdx = leftLen - 1;
            linesSegment.add(new ScaleSegment(progress, hScaleAxisLines[0], scaleBaseline + 1, hScaleAxisLines[lastIdx], scaleBaseline + 1, paintLeftLine));
        }
        if (rightLen > 0) {
            // The right segment starts at the last left item, so it joins the two runs, or at the
            // first position when there are no left items.
            int idx = leftLen - 1;
            if (idx <= 0) {
                idx = 0;
            }
            int lastIdx = hScaleAxisLines.length - 1;
            float x1 = hScaleAxisLines[idx];
            float x2 = hScaleAxisLines[lastIdx];
            ScaleSegment rangeLine = new ScaleSegment(progress, x1, scaleBaseline + 1, x2, scaleBaseline + 1, paintRightLine);
            linesSegment.add(rangeLine);
        }
        this.segments = linesSegment.toArray(new ScaleSegment[linesSegment.size()]);
        List<ScaleLine> scaleLines = new ArrayList<>();
        List<ScaleLabel> ringValues = new ArrayList<>();
        if (leftLen > 0) {
            for (int i = 0; i < leftLen; i++) {
                float x = hScaleAxisLines[i];
                // Each left item gets one mark in the left colour, and its label is centred on x
                // by subtracting half the text width.
                scaleLines.add(new ScaleLine(progress, x, scaleBaseline + 1, this.padding, paintLeftRingBg));
                float value = paintLeftRing.measureText(itemListLeft[i]) / 2.0f;
                ringValues.add(new ScaleLabel(progress, itemListLeft[i], x - value, this.textBaseline, scaleTextPaint));
            }
        }
        if (rightLen > 0) {
            int i = 0;
            while (i < rightLen) {
                float x2 = hScaleAxisLines[leftLen + i];
                // Each right item adds two marks, so lines ends up holding leftLen + 2 * rightLen
                // entries.
                scaleLines.add(new ScaleLine(progress, x2, scaleBaseline + 1, this.padding, paintRightRingBg));
                // A second mark at the same x, with a third value reduced by ringWidth and
                // drawn in the indicator colour.
                scaleLines.add(new ScaleLine(progress, x2, scaleBaseline + 1, this.padding - ringWidth, paintIndicator));
                float value = paintRightRing.measureText(itemListRight[i]) / 2.0f;
                ringValues.add(new ScaleLabel(progress, itemListRight[i], x2 - value, this.textBaseline, scaleTextPaint));
                i++;
            }
        }
        this.lines = scaleLines.toArray(new ScaleLine[scaleLines.size()]);
        this.labels = ringValues.toArray(new ScaleLabel[ringValues.size()]);
        // hasItems is set only after all three arrays have been assigned.
        this.hasItems = true;
    }
}
