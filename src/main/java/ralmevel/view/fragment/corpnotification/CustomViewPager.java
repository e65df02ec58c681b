package ralmevel.view.fragment.corpnotification;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose touch handlers report an IllegalArgumentException raised by the base class as an
 * unhandled event (false) instead of letting it propagate.
 */
public class CustomViewPager extends ViewPager {

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		try {
			return super.onInterceptTouchEvent(event);
		} catch (IllegalArgumentException ex) {
			// swallow errors thrown by the pager's touch handling
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		try {
			return super.onTouchEvent(event);
		} catch (IllegalArgumentException ex) {
			// swallow errors thrown by the pager's touch handling
		}
		return false;
	}
}
