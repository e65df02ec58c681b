/*
 * TextView that paints its own text sliding leftward, redrawing every frame while scrolling, and
 * toggles between moving and stopped on each click. initText captures the text, its width and the
 * baseline once at construction, so text set later is not drawn until initText runs again.
 */
package ralmevel.view.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class MarqueeTextView extends TextView implements View.OnClickListener
{
    private boolean scrolling = true;
    private String text = "";
    private Paint textPaint = null;
    private float scrollX = 0.0F;
    private float baselineY = 0.0F;
    private float textWidth = 0.0F;
    private float viewWidth = 0.0F;
    private float scrollSpeed = 2.0F;

    public MarqueeTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setOnClickListener(this);
        initText();
    }

    public MarqueeTextView(Context context, AttributeSet attrs,
            int defStyle)
    {
        super(context, attrs, defStyle);
        setOnClickListener(this);
        initText();
    }

    public void initText()
    {
        textPaint = getPaint(); // 文字画笔
        textPaint.setColor(Color.WHITE); // 设置画笔颜色
        textPaint.setStyle(android.graphics.Paint.Style.FILL);
        text = getText().toString(); // 获取文字内容
        textWidth = textPaint.measureText(text); // 计算文字长度
        viewWidth = getWidth(); // 文字View长度
        scrollX = 0.0F; // 文字初始位置
        // Text size plus top padding serves as the baseline y.
        baselineY = getTextSize() + getPaddingTop(); // 文字高度
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        // Read on every draw because the width is still 0 when initText runs at construction,
        // before layout.
        viewWidth = getWidth(); // 刷新获取文字View长度
        canvas.drawText(text, scrollX, baselineY, textPaint); // 绘制文字
        if (scrolling)
        {
            scrollX -= scrollSpeed; // 控制文字滚动距离
            // Once the text has moved fully off the left edge, e.g. scrollX reaching -100 for
            // 100px of text, it restarts at the right edge.
            if (scrollX < 0.0F && Math.abs(scrollX) >= textWidth)
                scrollX = viewWidth;
            // Invalidating from onDraw schedules the next frame; stop breaks this loop.
            invalidate();
        }
    }

    @Override
    public void onClick(View view)
    {
        if (scrolling)
            stop();
        else
            start();
    }

    public void start()
    {
        scrolling = true;
        invalidate();
    }

    public void stop()
    {
        scrolling = false;
        invalidate();
    }
}
