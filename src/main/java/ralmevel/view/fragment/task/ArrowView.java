/*
 * Draws a filled triangle spanning the whole view and pointing toward one side. Both constructors
 * read color and direction from styled attributes, then applyDefaults fills gaps before drawing;
 * onDraw picks the corners from position.
 */
package ralmevel.view.fragment.task;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.ralmevel.StyleableIds;

/**
 * 箭头View
 * 
 */
public class ArrowView extends View {

	/* 箭头的颜色 */
	public int arrowColor;

	/* 箭头的位置 */
	public ArrowPosition position;

	public ArrowView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray ta = context.obtainStyledAttributes(attrs, StyleableIds.accentAttrs);
		// Attribute index 0 gives the color, and index 1 gives the direction number, which
		// defaults to 0, Top.
		arrowColor = ta.getColor(0, Color.RED);
		position = ArrowPosition.setIndex(ta.getInt(1, 0));
		ta.recycle();
		applyDefaults();
	}

	public ArrowView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray ta = context.obtainStyledAttributes(attrs, StyleableIds.accentAttrs);
		arrowColor = ta.getColor(0, Color.RED);
		position = ArrowPosition.setIndex(ta.getInt(1, 0));
		ta.recycle();
		applyDefaults();
	}

	/**
	 * An out-of-range direction makes setIndex return null, and switching on null in onDraw would
	 * throw, so null becomes Top; a color of 0 also becomes red.
	 */
	private void applyDefaults() {
		arrowColor = arrowColor == 0 ? Color.RED : arrowColor;
		position = position == null ? ArrowPosition.Top : position;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Paint paint = new Paint();
		paint.setColor(arrowColor);
		paint.setAntiAlias(true);
		// Despite the names, horizontal holds the height and vertical the width.
		float horizontal = this.getHeight();
		float vertical = this.getWidth();
		Path path = new Path();
		path.setFillType(Path.FillType.EVEN_ODD);

		// Each case gives a triangle touching three sides; in a 40 by 20 view, Top puts its tip at
		// (20, 0) and its base along y = 20.
		switch (position) {
		case Top:
			path.moveTo(vertical / 2f, 0);
			path.lineTo(0, horizontal);
			path.lineTo(vertical, horizontal);
			path.lineTo(vertical / 2f, 0);
			break;
		case Bottom:
			path.moveTo(0, 0);
			path.lineTo(vertical / 2f, horizontal);
			path.lineTo(vertical, 0);
			path.lineTo(0, 0);
			break;
		case Left:
			path.moveTo(vertical, 0);
			path.lineTo(vertical, horizontal);
			path.lineTo(0, horizontal / 2f);
			path.lineTo(vertical, 0);
			break;
		case Right:
			path.moveTo(0, 0);
			path.lineTo(vertical, horizontal / 2f);
			path.lineTo(0, horizontal);
			path.lineTo(0, 0);
			break;
		}

		path.close();
		canvas.drawPath(path, paint);
	}

	/**
	 * 箭头位置
	 * 
	 */
	public enum ArrowPosition {
		/* 上 */
		Top(0),
		/* 下 */
		Bottom(1),
		/* 左 */
		Left(2),
		/* 右 */
		Right(3);
		int index = 0;

		ArrowPosition(int index) {
			this.index = index;
		}

		/**
		 * Maps 0 to 3 onto the directions by literal value rather than by the index field; any
		 * other number returns null.
		 */
		public static ArrowPosition setIndex(int i) {
			switch (i) {
			case 0:
				return ArrowPosition.Top;
			case 1:
				return ArrowPosition.Bottom;
			case 2:
				return ArrowPosition.Left;
			case 3:
				return ArrowPosition.Right;
			default:
				return null;
			}
		}
	}

}
