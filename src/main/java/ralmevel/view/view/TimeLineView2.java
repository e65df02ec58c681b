/*
 * Draws a horizontal day timeline: a gray bar across the view's vertical middle, with two preset
 * marks at one quarter and three quarters of the width, each labelled with its time of day. For
 * each of clockInTime and clockOutTime that is zero or more, onDraw places a colored dot with
 * timeToX. A place*Bubble method then builds a bubble bitmap item, and the matching place*Label
 * method centers two text lines on that bubble, so each bubble must be placed before its label.
 * placeClockOutBubble reads clockInBubble to avoid overlap, which is why clock-in is laid out
 * first. Sizes, colors and the two bubble bitmaps are loaded from resources in the constructors.
 */
package ralmevel.view.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.ralmevel.R;

import ralmevel.model.util.DateUtil;

/**
 * Paints, rects and bubble items are created inside onDraw on every pass; the annotation silences
 * the lint warning about allocating while drawing.
 */
@SuppressLint("DrawAllocation")
public class TimeLineView2 extends View {
    /**
     * These pixel defaults are replaced by dimension resources in initResources.
     */
    private int baseLineHeight = 20;
    private int presetPointRadius = 20;
    private int currentPointRadius = 25;
    private int workPointRadius = 30;
    private int bubbleTextSize = 50;

    /**
     * Dot colors: normal for on-time punches and for the bar between them, exception for a late
     * clock-in or an early clock-out; both are also overwritten from resources.
     */
    private int workNormalColor = Color.rgb(29, 156, 93);
    private int workExceptionColor = Color.rgb(217, 65, 51);

    // time of day (ms) of the left preset point
    private long firstTimeMark = 0;
    // time of day (ms) of the right preset point
    private long secondTimeMark = 0;

    /**
     * Punch times of day in ms; a negative value means no punch, and onDraw then skips that dot,
     * bubble and label.
     */
    private long clockInTime = -1;
    private long clockOutTime = -1;

    private TimeLine2TextItem clockInLabel;
    private TimeLine2TextItem clockOutLabel;

    /**
     * Rebuilt on each draw that has the punch; the clock-out layout reads clockInBubble's
     * position.
     */
    private TimeLine2BitmapItem clockInBubble;
    private TimeLine2BitmapItem clockOutBubble;

    private boolean showCurrentTime = true;

    /**
     * bottomBitmap is the bubble hung below the line and also sets the clamping margin; topBitmap
     * is used above the line for a clock-out bubble that would overlap the clock-in one.
     */
    private Bitmap bottomBitmap;
    private Bitmap topBitmap;

    public TimeLineView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initResources(context);
    }

    public TimeLineView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initResources(context);
    }

    /**
     * Called from both constructors so every instance takes its sizes from resources; the two
     * bitmaps are decoded once here rather than in onDraw.
     */
    private void initResources(Context context) {
        baseLineHeight = getResources().getDimensionPixelSize(
                R.dimen.base_line_height);
        presetPointRadius = getResources().getDimensionPixelSize(
                R.dimen.preset_point_radius);
        currentPointRadius = getResources().getDimensionPixelSize(
                R.dimen.current_time_point_radius);
        workPointRadius = getResources().getDimensionPixelSize(
                R.dimen.work_point_radius);

        workNormalColor = getResources().getColor(R.color.work_normal);
        workExceptionColor = getResources().getColor(R.color.work_exception);

        bubbleTextSize = getResources().getDimensionPixelSize(
                R.dimen.bubble_text_size);

        this.bottomBitmap = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.wifi_attend_bottom);
        this.topBitmap = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.wifi_attend_top);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        Paint paint = new Paint();
        paint.setStyle(Style.FILL);
        paint.setColor(Color.WHITE);
        // Fills the whole view white first so nothing from the previous frame shows through.
        canvas.drawRect(new Rect(0, 0, width, height), paint);

        paint.reset();

        paint.setStyle(Style.FILL);
        paint.setColor(Color.GRAY);
        // Gray bar baseLineHeight tall, centered on height/2; for example, height 200 and a bar of
        // 20 give a top of 90 and a bottom of 110.
        canvas.drawRect(0, (height - baseLineHeight) / 2, width,
                (height + baseLineHeight) / 2, paint);

        paint.reset();

        // 画预设点
        paint.setStyle(Style.FILL);
        paint.setColor(Color.GRAY);
        // Integer division happens first: width 801 gives 200 and 600.
        float presetTimePointLeft = (width / 4);
        float presetTimePointRight = (width / 4 * 3);
        canvas.drawCircle(presetTimePointLeft, height / 2, presetPointRadius,
                paint);
        canvas.drawCircle(presetTimePointRight, height / 2, presetPointRadius,
                paint);

        paint.reset();
        paint.setTextSize(bubbleTextSize);
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Align.CENTER);
        // Full text height (ascent is negative, so it is negated); a baseline at (height -
        // metricsHeight)/2 puts the preset time above the bar's center.
        float metricsHeight = -paint.ascent() + paint.descent();
        canvas.drawText(DateUtil.formatDuration(firstTimeMark),
                presetTimePointLeft, (height - metricsHeight) / 2, paint);

        canvas.drawText(DateUtil.formatDuration(secondTimeMark),
                presetTimePointRight, (height - metricsHeight) / 2, paint);

        float clockInX = 0;
        float clockOutX = 0;
        if (clockInTime >= 0) {
            paint.reset();
            paint.setStyle(Style.FILL);
            // A clock-in later than the first mark counts as late and gets the exception color;
            // equal or earlier counts as normal.
            if (clockInTime > firstTimeMark) {
                paint.setColor(workExceptionColor);
            } else {
                paint.setColor(workNormalColor);
            }
            clockInX = timeToX(clockInTime, width);

            // Clamps x to [half bubble width, width - half bubble width] so the bubble centered on
            // the dot stays inside the view; for example, width 800 and a 100 px bubble keep x
            // within 50..750.
            if (clockInX < this.bottomBitmap.getWidth() / 2) {
                clockInX = this.bottomBitmap.getWidth() / 2;
            } else if (clockInX > width - this.bottomBitmap.getWidth() / 2) {
                clockInX = width - this.bottomBitmap.getWidth() / 2;
            }

            canvas.drawCircle(clockInX, height / 2, workPointRadius, paint);

            // Must run before placeClockInLabel, which reads clockInBubble's position and bitmap
            // size.
            this.placeClockInBubble(width, height);

            paint.reset();
            canvas.drawBitmap(clockInBubble.bitmap, clockInBubble.x,
                    clockInBubble.y, paint);

            paint.reset();
            paint.setTextSize(bubbleTextSize);
            paint.setColor(Color.WHITE);
            paint.setTextAlign(Align.CENTER);
            // Passes the text height so that the time line sits one text height below the label
            // line.
            this.placeClockInLabel(width, height, -paint.ascent()
                    + paint.descent());
            canvas.drawText(clockInLabel.label, clockInLabel.x,
                    clockInLabel.y, paint);
            // The time string is drawn at the item's size value, which placeClockInLabel set to y
            // + metricsHeight as the second baseline.
            canvas.drawText(clockInLabel.time, clockInLabel.x,
                    clockInLabel.size, paint);
        }

        if (clockOutTime >= 0) {
            paint.reset();
            paint.setStyle(Style.FILL);
            // Leaving before the second mark counts as early and gets the exception color.
            if (clockOutTime < secondTimeMark) {
                paint.setColor(workExceptionColor);
            } else {
                paint.setColor(workNormalColor);
            }

            clockOutX = timeToX(clockOutTime, width);
            if (clockOutX < this.bottomBitmap.getWidth() / 2) {
                clockOutX = this.bottomBitmap.getWidth() / 2;
            } else if (clockOutX > width - this.bottomBitmap.getWidth() / 2) {
                clockOutX = width - this.bottomBitmap.getWidth() / 2;
            }

            canvas.drawCircle(clockOutX, height / 2, workPointRadius, paint);

            // Placed after the clock-in bubble so that the overlap test in placeClockOutBubble can
            // compare against it.
            this.placeClockOutBubble(width, height);

            paint.reset();
            canvas.drawBitmap(clockOutBubble.bitmap, clockOutBubble.x,
                    clockOutBubble.y, paint);

            paint.reset();
            paint.setTextSize(bubbleTextSize);
            paint.setColor(Color.WHITE);
            paint.setTextAlign(Align.CENTER);
            this.placeClockOutLabel(width, height, -paint.ascent()
                    + paint.descent());
            canvas.drawText(clockOutLabel.label, clockOutLabel.x,
                    clockOutLabel.y, paint);
            canvas.drawText(clockOutLabel.time, clockOutLabel.x,
                    clockOutLabel.size, paint);
        }

        // The worked span is drawn in the normal color between the two dots, inset by
        // workPointRadius on each side so that it starts and ends at the circle edges.
        if (clockInTime >= 0 && clockOutTime >= 0) {
            paint.reset();
            paint.setStyle(Style.FILL);
            paint.setColor(workNormalColor);
            canvas.drawRect(clockInX + workPointRadius,
                    (height - baseLineHeight) / 2, clockOutX - workPointRadius,
                    (height + baseLineHeight) / 2, paint);
        }

        // Drawn last so that the current-time dot sits on top of the bar and the punch dots.
        if (showCurrentTime) {
            paint.reset();
            paint.setStyle(Style.FILL);
            paint.setColor(Color.DKGRAY);
            long timeInDay = DateUtil.millisOfDay();
            float currentX = timeToX(timeInDay, width);
            canvas.drawCircle(currentX, height / 2, currentPointRadius, paint);
        }
    }

    /**
     * Piecewise linear map from ms of day to x: 0..firstTimeMark fills the first quarter, the span
     * between the marks fills the middle half, and the rest of the 86,400,000 ms day fills the
     * last quarter. Example with width 800 and marks at 9:00 (32,400,000) and 18:00 (64,800,000):
     * 13:30 gives 200 + 0.5*400 = 400, and 21:00 gives 600 + 0.5*200 = 700.
     */
    private float timeToX(long timeInDay, int width) {
        float x;
        if (timeInDay <= firstTimeMark) {
            x = (float) ((width / 4.0) * (timeInDay / (double) firstTimeMark));
        } else if (timeInDay <= secondTimeMark) {
            double tmp = (timeInDay - firstTimeMark)
                    / (double) (secondTimeMark - firstTimeMark);
            x = (float) (width / 4.0 + tmp * width / 2.0);
        } else {
            double tmp = (timeInDay - secondTimeMark)
                    / (double) (86400000L - secondTimeMark);
            x = (float) (width / 4.0 * 3 + tmp * width / 4.0);
        }
        return x;
    }

    // we should do better layout
    private void placeClockInBubble(int width, int height) {
        // Same clamp as in onDraw, so the bubble's center matches the dot.
        float x = this.timeToX(clockInTime, width);
        if (x < this.bottomBitmap.getWidth() / 2) {
            x = this.bottomBitmap.getWidth() / 2;
        } else if (x > width - this.bottomBitmap.getWidth() / 2) {
            x = width - this.bottomBitmap.getWidth() / 2;
        }
        // The left edge is the dot's x minus half the bitmap width, and the top sits
        // currentPointRadius below the center line; the false flag marks a below-line bubble.
        this.clockInBubble = new TimeLine2BitmapItem(this, this.bottomBitmap, x
                - this.bottomBitmap.getWidth() / 2, height / 2
                + this.currentPointRadius, false);
    }

    // we should do better layout
    private void placeClockInLabel(int width, int height, float metricsHeight) {
        // Text is centered horizontally on the bubble, and the first baseline sits at the bubble's
        // vertical middle.
        float x = this.clockInBubble.x + this.clockInBubble.bitmap.getWidth()
                / 2;
        float y = this.clockInBubble.y + this.clockInBubble.bitmap.getHeight()
                / 2f;
        // Passes a fixed label string first, then the clock-in time formatted by DateUtil, then x,
        // the label baseline and the time baseline.
        this.clockInLabel = new TimeLine2TextItem(this, "\u4e0a\u73ed\u6253\u5361",
                DateUtil.formatDuration(this.clockInTime), x, y, y
                        + metricsHeight);
    }

    // we should do better layout
    private void placeClockOutBubble(int width, int height) {
        float x;
        x = this.timeToX(clockOutTime, width);
        if (x > width - this.bottomBitmap.getWidth() / 2) {
            x = width - this.bottomBitmap.getWidth() / 2;
        } else if (x < this.bottomBitmap.getWidth() / 2) {
            x = this.bottomBitmap.getWidth() / 2;
        }
        // The left edge this bubble would have; it is compared with the clock-in bubble's right
        // edge to detect overlap.
        float clockOutBubbleWordStart = x - this.bottomBitmap.getWidth() / 2;
        if (this.clockInBubble != null) {
            // Example: a clock-in bubble at x 300 with width 100 ends at 400, so a clock-out
            // bubble starting at 380 flips above the line using topBitmap, with its bottom
            // currentPointRadius above center and the flag set to true.
            if (clockOutBubbleWordStart < this.clockInBubble.x
                    + this.clockInBubble.bitmap.getWidth()) {
                clockOutBubble = new TimeLine2BitmapItem(this, this.topBitmap, x
                        - this.bottomBitmap.getWidth() / 2, height / 2
                        - this.currentPointRadius - this.topBitmap.getHeight(),
                        true);
            } else {
                clockOutBubble = new TimeLine2BitmapItem(this, this.bottomBitmap, x
                        - this.bottomBitmap.getWidth() / 2, height / 2
                        + this.currentPointRadius, false);
            }
        } else {
            // With no clock-in bubble there is nothing to collide with, so the bubble goes below
            // the line.
            clockOutBubble = new TimeLine2BitmapItem(this, this.bottomBitmap, x
                    - this.bottomBitmap.getWidth() / 2, height / 2
                    + this.currentPointRadius, false);
        }
    }

    // we should do better layout
    private void placeClockOutLabel(int width, int height, float metricsHeight) {
        float x = this.clockOutBubble.x + this.clockOutBubble.bitmap.getWidth()
                / 2;
        // The selected flag marks the above-line bubble, whose text starts at one third of the
        // bitmap height instead of one half.
        if (this.clockOutBubble.selected) {
            float y = this.clockOutBubble.y
                    + this.clockOutBubble.bitmap.getHeight() / 3f;
            this.clockOutLabel = new TimeLine2TextItem(this, "\u4e0b\u73ed\u6253\u5361",
                    DateUtil.formatDuration(this.clockOutTime), x, y, y
                            + metricsHeight);
        } else {
            float y = this.clockOutBubble.y
                    + this.clockOutBubble.bitmap.getHeight() / 2f;
            this.clockOutLabel = new TimeLine2TextItem(this, "\u4e0b\u73ed\u6253\u5361",
                    DateUtil.formatDuration(this.clockOutTime), x, y, y
                            + metricsHeight);
        }
    }
}
