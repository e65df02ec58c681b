/*
 * Draws a horizontal dashed line along the top edge of the view. Its colour comes from index 0 of
 * StyleableIds.navAttrs and defaults to black. The paint, path and dash effect are built once in
 * the constructor, and onDraw only adds the line to the path and strokes it.
 */
package ralmevel.view.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.ralmevel.StyleableIds;

/**
 * 虚线
 *
 */
public class DottedLineView extends View{
	
	private Paint paint = null;
	private Path path = null;
	private PathEffect effect = null;

	public DottedLineView(Context context, AttributeSet attr) {
		super(context, attr);
		TypedArray typedAttrs = context.obtainStyledAttributes(attr, StyleableIds.navAttrs);
		// The typed array must be recycled once the colour has been read.
		int color = typedAttrs.getColor(0, Color.BLACK);
		typedAttrs.recycle();
		
		paint = new Paint();
		path = new Path();
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(color);
		paint.setAntiAlias(true);
		paint.setStrokeWidth(dpToPx(this.getContext(), 1f));
		// Dashes and gaps are both 2dp, and the 1dp phase shifts where the pattern starts.
		float dashes[] = { dpToPx(this.getContext(), 2f), dpToPx(this.getContext(), 2f), dpToPx(this.getContext(), 2f), dpToPx(this.getContext(), 2f) };
		effect = new DashPathEffect(dashes, dpToPx(this.getContext(), 1f));
	}
	
	private float dpToPx(Context context, float dp){
		// Adds 0.5 but returns a float, so nothing is truncated: at density 2, 2dp becomes 4.5px
		// and 1dp becomes 2.5px.
		return (dp * context.getResources().getDisplayMetrics().density) + 0.5f;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		path.moveTo(0, 0);
		path.lineTo(this.getMeasuredWidth(), 0);
		paint.setPathEffect(effect);
		canvas.drawPath(path, paint);
	};
	
}
