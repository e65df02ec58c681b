/*
 * Draws a gray filled shape behind the layout's children: a rectangle whose top edge sits
 * headHeight pixels down, with a triangular point rising from the middle of that edge to the
 * view's top.
 */
package ralmevel.view.fragment.task;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 箭头View
 * 
 */
public class ArrowLayout extends LinearLayout {
	/** 箭头宽度 */
	private float shaftWidth = 25.0f;
	/** 箭头高 */
	private float headHeight = 25.0f;
	/** 线条宽度 */
	private float strokeWidth = 2;

	public ArrowLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ArrowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Paint paint = new Paint();
		paint.setColor(Color.GRAY);
		paint.setAntiAlias(true);
		paint.setStrokeWidth(strokeWidth);
		paint.setStyle(Paint.Style.FILL);
		float h = this.getHeight();
		float w = this.getWidth();
		Path path = new Path();
		// The outline runs along the top edge, up to the tip at mid-width and back down, then
		// round the body; with a 100-pixel width the point's base spans 37.5 to 62.5. Edges sit
		// half a stroke width inside the bounds, though the paint fills rather than strokes.
		path.moveTo(0 + strokeWidth / 2, headHeight);
		path.lineTo((w - shaftWidth) / 2, headHeight);
		path.lineTo(w / 2, 0);
		path.lineTo((w + shaftWidth) / 2, headHeight);
		path.lineTo(w - strokeWidth / 2, headHeight);
		path.lineTo(w - strokeWidth / 2, h - strokeWidth / 2);
		path.lineTo(0 + strokeWidth / 2, h - strokeWidth / 2);
		path.lineTo(0 + strokeWidth / 2, headHeight);
		path.close();
		canvas.drawPath(path, paint);
	}
}
