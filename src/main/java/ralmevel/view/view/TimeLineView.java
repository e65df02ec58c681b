package ralmevel.view.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import ralmevel.model.util.DateUtil;

/**
 * One working day as a horizontal line. The attendance range (times of day in ms) sits between a
 * quarter and three quarters of the width; the check-in and check-out times are drawn as points
 * with a label, joined by the work bar. A negative time means no record and is not drawn.
 */
public class TimeLineView extends View {
    private static final int NORMAL_COLOR = Color.rgb(29, 156, 93);
    private static final int ABNORMAL_COLOR = Color.rgb(217, 65, 51);

    private long rangeStart = 0;
    private long rangeEnd = 0;
    private long checkInTime = -1;
    private long checkOutTime = -1;
    private boolean abnormal = false;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float density;

    public TimeLineView(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
    }

    public TimeLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setRange(long start, long end) {
        this.rangeStart = start;
        this.rangeEnd = end;
    }

    public void setCheckInTime(long time) {
        this.checkInTime = time;
    }

    public void setCheckOutTime(long time) {
        this.checkOutTime = time;
    }

    /**
     * An abnormal day draws its work bar and points in red instead of green.
     */
    public void setAbnormal(boolean abnormal) {
        this.abnormal = abnormal;
    }

    /**
     * Only an editable bar takes taps.
     */
    public void setEditable(boolean editable) {
        setClickable(editable);
    }

    /**
     * Draws again with the values set since the last draw.
     */
    public void refresh() {
        invalidate();
    }

    private float timeToX(long time, int width) {
        float left = width / 4f;
        float right = width * 3 / 4f;
        if (rangeEnd <= rangeStart) {
            return left;
        }
        float x = left + (time - rangeStart) * (right - left) / (rangeEnd - rangeStart);
        return Math.max(0, Math.min(x, width));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        float lineY = height / 2f;
        float radius = 5 * density;

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.LTGRAY);
        canvas.drawRect(0, lineY - 2 * density, width, lineY + 2 * density, paint);
        canvas.drawCircle(width / 4f, lineY, radius, paint);
        canvas.drawCircle(width * 3 / 4f, lineY, radius, paint);

        int workColor = abnormal ? ABNORMAL_COLOR : NORMAL_COLOR;
        paint.setColor(workColor);
        if (checkInTime >= 0 && checkOutTime >= 0) {
            canvas.drawRect(timeToX(checkInTime, width), lineY - 2 * density,
                    timeToX(checkOutTime, width), lineY + 2 * density, paint);
        }
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * density);
        if (checkInTime >= 0) {
            drawPoint(canvas, new TimeLineTextItem(this, "上班打卡", DateUtil.formatDuration(checkInTime),
                    timeToX(checkInTime, width), lineY + radius + 14 * density, 14 * density), radius, workColor);
        }
        if (checkOutTime >= 0) {
            drawPoint(canvas, new TimeLineTextItem(this, "下班打卡", DateUtil.formatDuration(checkOutTime),
                    timeToX(checkOutTime, width), lineY - radius - 20 * density, 14 * density), radius, workColor);
        }
    }

    /**
     * The label's y is the first text line's baseline; size is the gap to the second line.
     */
    private void drawPoint(Canvas canvas, TimeLineTextItem item, float radius, int color) {
        paint.setColor(color);
        canvas.drawCircle(item.x, getHeight() / 2f, radius, paint);
        paint.setColor(Color.DKGRAY);
        canvas.drawText(item.label, item.x, item.y, paint);
        canvas.drawText(item.time, item.x, item.y + item.size, paint);
    }
}
