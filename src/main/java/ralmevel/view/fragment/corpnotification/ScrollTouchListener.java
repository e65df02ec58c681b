package ralmevel.view.fragment.corpnotification;

import android.view.MotionEvent;
import android.view.View;

/**
 * Re-enables touch interception on the touched view's parent and does not consume the event.
 */
class ScrollTouchListener implements View.OnTouchListener {
    final FragmentCorpNoticeCreate fragment;

    ScrollTouchListener(FragmentCorpNoticeCreate fragmentcorpnoticecreate) {
        fragment = fragmentcorpnoticecreate;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
        view.getParent().requestDisallowInterceptTouchEvent(false);
        return false;
    }
}
