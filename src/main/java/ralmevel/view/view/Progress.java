/*
 * Chart view whose geometry lives in a ProgressScaleLayout built from the same attributes. The
 * layout is filled with labelsX and labelsY on the first draw, after which each draw fills the
 * background and paints segments, then points, then labels, so later items sit on top.
 */
package ralmevel.view.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class Progress extends View {

    private ProgressScaleLayout chartRenderer;
    private String labelsY[], labelsX[];

    public Progress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        chartRenderer = new ProgressScaleLayout(this, attrs);
    }

    public Progress(Context context, AttributeSet attrs) {
        super(context, attrs);

        chartRenderer = new ProgressScaleLayout(this, attrs);
    }

    /**
     * Width follows the parent's size unless unspecified; height is the renderer's totalHeight
     * unless the spec is EXACTLY.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // An UNSPECIFIED width mode leaves the width at 0. The height falls back to
        // chartRenderer.totalHeight.
        int chartWidth = 0;

        if (widthMode == MeasureSpec.UNSPECIFIED)
        {
        } else {
            chartWidth = widthSize;
        }

        int chartHeight = chartRenderer.totalHeight;
        // Under AT_MOST, totalHeight is used even if it exceeds the offered size: 800 with a limit
        // of 500 measures 800.
        if (heightMode != MeasureSpec.EXACTLY)
        {
        } else {
            chartHeight = heightSize;
        }

        this.setMeasuredDimension(chartWidth, chartHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Items are built on a draw while initialized is false, rather than in the constructor.
        if (!chartRenderer.initialized)
            chartRenderer.setItems(labelsX, labelsY);

        // The whole canvas is filled with the renderer's textColor before anything else is drawn.
        canvas.drawColor(chartRenderer.textColor);

        if (chartRenderer.hasItems)
        {
            //Draw segments
            for (ScaleSegment segment: chartRenderer.segments) {
                canvas.drawLine(segment.x1, segment.y1, segment.x2, segment.y2, segment.paint);
            }

            //Draw points
            for (ScaleLine point: chartRenderer.lines) {
                // The point's y2 (the padding) is used as the circle radius.
                canvas.drawCircle(point.x, point.y1, point.y2, point.paint);
            }

            //Draw labels
            for (ScaleLabel line: chartRenderer.labels) {
                canvas.drawText(line.text, line.x, line.y, line.paint);
            }
        }
    }
}
