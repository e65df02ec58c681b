/*
 * Draws a flat bar in three coloured segments from the left: actual, then intended, then blank.
 * setWidths pushes in the widths, and the colours are read from app resources at construction.
 */
package ralmevel.view.fragment.task;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.ralmevel.R;

import ralmevel.model.session.AppInfo;

public class LineView extends View {
	public float blankWidth;
	public float intendWidth;
	public float actualWidth;
	
	public int blankColor;
	public int intendColor;
	public int actualColor;
	
	public LineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		initColors();
	}

	public LineView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		
		initColors();
	}
	
	private void initColors(){
		blankColor = AppInfo.application.getResources().getColor(R.color.project_blankschedule);
		intendColor = AppInfo.application.getResources().getColor(R.color.project_intendschedule);
		actualColor = AppInfo.application.getResources().getColor(R.color.project_actureschedule);
	}
	
	/**
	 * Only stores the widths; they show on the next onDraw.
	 */
	public void setWidths(final float blankWidth, final float intendWidth, final float actualWidth){
		this.blankWidth = blankWidth;
		this.intendWidth = intendWidth;
		this.actualWidth = actualWidth;
	}
	
	@Override protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The stroke is twice the view height and centred on y=0, so its lower half fills the view
		// from top to bottom.
		final float lineWidth = getHeight();
		final float totalWidth = getWidth();
		
		// draw actual
		if(actualWidth > 0){
			Paint paint = new Paint();
			paint.setAntiAlias(true);
			paint.setStrokeWidth(2 * lineWidth);
			paint.setColor(actualColor);
			canvas.drawLine(0, 0, actualWidth, 0, paint);
		}

		// draw intend
		if(intendWidth > 0){
			Paint paint = new Paint();
			paint.setAntiAlias(true);
			paint.setStrokeWidth(2 * lineWidth);
			paint.setColor(intendColor);
			canvas.drawLine(actualWidth, 0, actualWidth + intendWidth, 0, paint);
		}

		// draw blank
		if(blankWidth > 0){
			Paint paint = new Paint();
			paint.setAntiAlias(true);
			paint.setStrokeWidth(2 * lineWidth);
			paint.setColor(blankColor);
			// The blank segment runs to the full view width; blankWidth only decides whether it is
			// drawn.
			canvas.drawLine(actualWidth + intendWidth, 0, totalWidth, 0, paint);
		}
	}
}
