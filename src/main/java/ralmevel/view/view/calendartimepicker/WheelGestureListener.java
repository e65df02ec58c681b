/*
 * Turns touch gestures into wheel motion: a drag scrolls the wheel directly, and a fling starts
 * the wheel's scroller and schedules frames for WheelScrollHandler. A touch-down during scrolling
 * stops the scroll and consumes the event.
 */
package ralmevel.view.view.calendartimepicker;

import android.view.GestureDetector;
import android.view.MotionEvent;

class WheelGestureListener extends GestureDetector.SimpleOnGestureListener {
    final WheelView wheel;

    WheelGestureListener(WheelView wheel) {
		this.wheel = wheel;
	}

	@Override
	public boolean onDown(MotionEvent e) {
        if (wheel.isScrolling) {
            wheel.scroller.forceFinished(true);
            wheel.stopScrolling();
            return true;
        }
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        wheel.startScrolling();
        wheel.scrollBy((int) -distanceY);
        return true;
    }
    
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // The fling starts from the absolute pixel offset, so item 5 at 40 px with scrollBase 10
        // gives 210. Cyclic wheels are bounded only by ±Integer.MAX_VALUE, others by 0 and item
        // count times item height.
        wheel.scrollOffset = wheel.currentItem * wheel.getItemHeight() + wheel.scrollBase;
        int maxY = (wheel.cyclic ? 0x7FFFFFFF : wheel.adapter.getItemsCount() * wheel.getItemHeight());
        int minY = (wheel.cyclic ? -maxY : 0);
        wheel.scroller.fling(0, wheel.scrollOffset, 0, (int) -velocityY/2, 0, 0, minY, maxY);
        wheel.scheduleScrollFrame(0);
        return true;
    }
}
