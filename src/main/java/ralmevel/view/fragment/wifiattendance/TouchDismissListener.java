/*
 * Dismisses host.tipsDialog if it is showing and always returns true, so every touch is consumed
 * and the touched view gets no other handling of it.
 */
package ralmevel.view.fragment.wifiattendance;

import android.view.MotionEvent;
import android.view.View;

/**
 * Closes the approval popup of the staff attendance page on any touch.
 */
class TouchDismissListener implements View.OnTouchListener {

    final FragmentAppWifiAttendStaff host;

    private View anchor;

    TouchDismissListener(FragmentAppWifiAttendStaff that, View popupAnchor) {
        host = that;
        anchor = popupAnchor;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The popup is built lazily, so it may still be null.
        if (host.tipsDialog != null && host.tipsDialog.isShowing()) {
            host.tipsDialog.dismiss();
        }
        return true;
    }
}
