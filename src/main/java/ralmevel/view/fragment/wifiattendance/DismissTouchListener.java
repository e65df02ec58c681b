/*
 * Closes the host's attendance popup on any touch while it is showing. Every event is consumed by
 * returning true, so the touched view's own touch handling does not run.
 */
package ralmevel.view.fragment.wifiattendance;

import android.view.MotionEvent;
import android.view.View;

class DismissTouchListener implements View.OnTouchListener {

    final FragmentAppWifiAttndHistMy host;

    private View anchor;

    public DismissTouchListener(FragmentAppWifiAttndHistMy that,
            View popupAnchor) {
        host = that;
        anchor = popupAnchor;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (host.attendDialog != null && host.attendDialog.isShowing()) {
            host.attendDialog.dismiss();
        }

        return true;
    }
}
