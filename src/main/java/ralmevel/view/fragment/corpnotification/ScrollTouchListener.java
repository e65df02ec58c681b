/*
 * Touch listener that lets the touched view's parent intercept touch events again. It returns
 * false so the view still handles the event itself.
 */
package ralmevel.view.fragment.corpnotification;

import android.view.MotionEvent;
import android.view.View;

class ScrollTouchListener implements View.OnTouchListener {
    final FragmentCorpNoticeCreate fragment;

    ScrollTouchListener(FragmentCorpNoticeCreate noticeCreate) {
        fragment = noticeCreate;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        view.getParent().requestDisallowInterceptTouchEvent(false);
        return false;
    }
}
