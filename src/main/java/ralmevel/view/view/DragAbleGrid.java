/*
 * A GridView that measures with an AT_MOST height of Integer.MAX_VALUE >> 2, the largest size a
 * MeasureSpec holds, so it reports the full height its rows need.
 */
package ralmevel.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class DragAbleGrid extends GridView {
	public DragAbleGrid(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST)); // 在onMeasure方法中设置高度最大值
	}
}
