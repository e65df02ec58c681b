/*
 * Touch listener that lets the touched view's parent intercept touches again. It returns false, so
 * the event is not consumed here.
 */
package ralmevel.view.fragment.corpnotification;

import android.view.MotionEvent;
import android.view.View;

class CreateTouchInterceptListener implements View.OnTouchListener {
	CreateTouchInterceptListener(FragmentCorpNoticeCreate outer) {
		this.outer = outer;
	}

	final FragmentCorpNoticeCreate outer;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// 允许父节点拦截触摸事件
		v.getParent().requestDisallowInterceptTouchEvent(false);
		return false;
	}
}
