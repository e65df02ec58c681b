/*
 * ViewPager whose touch handling catches IllegalArgumentException thrown by the superclass and
 * prints the stack trace instead of letting it propagate.
 */
package ralmevel.view.fragment.imageview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ImagePreviewPager extends ViewPager {
   
	
	
	public ImagePreviewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

    // IllegalArgumentException from the superclass is swallowed and the event is treated as unhandled
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returning false after the exception means the event is not intercepted, so it is passed on
     * to the child view.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return false;
    }

}
