/*
 * A ViewPager whose touch handling catches an IllegalArgumentException thrown by the base class,
 * prints it and reports the event as not handled, so the preview keeps running.
 */
package ralmevel.view.fragment.photopicker;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class PhotoPreviewPager extends ViewPager {

 public PhotoPreviewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
 }

 @Override
 public boolean onTouchEvent(MotionEvent ev) {
	// Stays false when the base call throws, so the event counts as not consumed.
	boolean result = false;
	 try {
		result = super.onTouchEvent(ev);
	} catch (IllegalArgumentException e) {
		e.printStackTrace();
	}
	return result;
 }

 @Override
 public boolean onInterceptTouchEvent(MotionEvent ev) {
	 // Stays false when the base call throws, so the pager does not intercept the gesture.
	 boolean result = false;
	 try {
		result = super.onInterceptTouchEvent(ev);
	} catch (IllegalArgumentException e) {
		e.printStackTrace();
	}
	return result;
 }
}
