/*
 * Cropping overlay: darkens everything outside a rectangle, draws a white border around it and
 * calls the listener's loadImage after every draw. The rectangle is sized on the first draw from
 * the view size and aspectRatio and centred unless manualPosition is set; the getInner methods
 * give the area inside the border for whoever crops the picture.
 */
package ralmevel.view.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class PhotoClipView extends View
{

    private PhotoClipListener listener;
    private Paint maskPaint = new Paint();
    private Paint borderPaint = new Paint();
    /**
     * The mask starts at this y, so the strip above it stays uncovered.
     */
    private int topOffset = 0; // top edge of the mask
    private double aspectRatio = 1.0; // clip area height/width ratio
    private int clipWidth = -1, clipHeight = -1; // clip area size
    private int clipLeft = 0, clipTop = 0; // clip area top-left coordinate relative to the view
    private int borderWidth = 1; // clip area border width
    private boolean manualPosition = false;

    public PhotoClipView(Context context)
    {
        super(context);
    }

    public PhotoClipView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public PhotoClipView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();

        // -1 means not sized yet; the size is fixed after the first draw. A 1080 by 1920 view with
        // ratio 1.0 gets 1030 by 1030; in landscape the height sets the size instead, so 1920 by
        // 1080 also gives 1030 by 1030.
        if (clipWidth == -1 || clipHeight == -1)
        {
            clipWidth = width - 50;
            clipHeight = (int)(clipWidth * aspectRatio);
            if (width > height)
            {
                clipHeight = height - 50;
                clipWidth = (int)(clipHeight / aspectRatio);
            }
        }

        // Centring the 1030 square in 1080 by 1920 puts it at left 25, top 445.
        if (!manualPosition)
        {
            // default position: centered in the view
            clipLeft = (width - clipWidth) / 2;
            clipTop = (height - clipHeight) / 2;
        }

        // The paint colour is left at its default black, so alpha 200 gives a dark translucent
        // mask.
        maskPaint.setAlpha(200);
        // top rect
        canvas.drawRect(0, topOffset, width, clipTop, maskPaint);
        // left rect
        canvas.drawRect(0, clipTop, clipLeft, clipTop + clipHeight, maskPaint);
        // right rect
        canvas.drawRect(clipLeft + clipWidth, clipTop, width, clipTop + clipHeight, maskPaint);
        // bottom rect
        canvas.drawRect(0, clipTop + clipHeight, width, height, maskPaint);

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(borderWidth);

        canvas.drawRect(clipLeft, clipTop, clipLeft
                + clipWidth, clipTop + clipHeight, borderPaint);

        if (listener != null)
            listener.loadImage();
    }

    public int getTopOffset()
    {
        return topOffset;
    }

    public void setTopOffset(final int topOffset)
    {
        this.topOffset = topOffset;
    }

    /**
     * Inner values skip the border on the left and top: with clipLeft 25 and width 1030, inner
     * left is 26 and inner width 1029.
     */
    public int getInnerWidth()
    {
        return clipWidth - borderWidth;
    }

    public int getInnerHeight()
    {
        return clipHeight - borderWidth;
    }

    public int getInnerLeft()
    {
        return clipLeft + borderWidth;
    }

    public int getInnerTop()
    {
        return clipTop + borderWidth;
    }

    public void setListener(PhotoClipListener listener)
    {
        this.listener = listener;
    }

    public void removeListener()
    {
        this.listener = null;
    }

}
