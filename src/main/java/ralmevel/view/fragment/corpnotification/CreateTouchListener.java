/*
 * Touch listener for the create page. On every touch it lets the parent of the content panel
 * intercept touch events again. It returns false so the touched view still handles the event.
 */
package ralmevel.view.fragment.corpnotification;

import android.view.MotionEvent;
import android.view.View;

import com.tencent.ralmevel.R;

class CreateTouchListener implements View.OnTouchListener {
    final FragmentCorpNoticeCreate fragment;

    CreateTouchListener(FragmentCorpNoticeCreate noticeCreate) {
        fragment = noticeCreate;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        fragment.rootView.findViewById(R.id.content_panel).getParent().requestDisallowInterceptTouchEvent(false);
        return false;
    }
}
