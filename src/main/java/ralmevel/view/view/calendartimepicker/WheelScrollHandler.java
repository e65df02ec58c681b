/*
 * Drives scroller animation one message at a time. Each message advances the scroller, scrolls the
 * wheel by the difference between the previous and new positions, snaps to the end once within 1
 * px, and re-sends itself until the scroller finishes.
 */
package ralmevel.view.view.calendartimepicker;

import android.os.Handler;
import android.os.Message;

class WheelScrollHandler extends Handler {
	
	final WheelView wheel;
	
	WheelScrollHandler(WheelView wheel) {
		this.wheel = wheel;
	}
	
    @Override
	public void handleMessage(Message msg) {
    	wheel.scroller.computeScrollOffset();
    	int currY = wheel.scroller.getCurrY();
    	int delta = wheel.scrollOffset - currY;
    	wheel.scrollOffset = currY;
    	if (delta != 0) {
    		wheel.scrollBy(delta);
    	}
    	
    	if (Math.abs(currY - wheel.scroller.getFinalY()) < 1) {
    		currY = wheel.scroller.getFinalY();
    		wheel.scroller.forceFinished(true);
    	}
    	if (!wheel.scroller.isFinished()) {
    		wheel.scrollHandler.sendEmptyMessage(msg.what);
    	}
    	else if (msg.what == 0) {
    		wheel.finishScrolling();
    	}
    	else {
    		wheel.onScrollFinished();
    	}
    }
}
