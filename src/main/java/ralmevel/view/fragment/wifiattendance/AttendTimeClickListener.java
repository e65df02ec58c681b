/*
 * Handles clicks on the attendance time view. The back panel returns to the previous page, and the
 * confirm button opens the time settings page full screen.
 */
package ralmevel.view.fragment.wifiattendance;

import android.view.View;

import ralmevel.view.page.ClassPage;
import ralmevel.view.page.FragmentId;
import ralmevel.view.page.FrameSpec;
import ralmevel.view.page.FrameType;
import ralmevel.view.page.HidePageOption;
import ralmevel.view.view.SafeClickListener;

class AttendTimeClickListener extends SafeClickListener {

    final FragmentAppWifiAttendTimeView host;

    AttendTimeClickListener(FragmentAppWifiAttendTimeView that) {
        host = that;
    }

    @Override
    public void onSafeClick(View v) {
        // These are two separate checks rather than an else-if, and a view matching neither does
        // nothing.
        if (v == host.backPanel) {
            host.mainActivity.back();
        }
        if (v == host.confirmButton) {
            // A fullscreen frame holding one page; the settings page is added to it below before
            // act runs it.
            FrameSpec spec = new FrameSpec(FrameType.Fullscreen, 1, false, null);
            ClassPage page = new ClassPage(FragmentAppWifiAttendTimeSet.class);
            // host.attendTimeData is passed as the page option, so the settings page receives this page's
            // title.
            spec.add(new HidePageOption(page, host.attendTimeData, FragmentId.Fullscreen, null));

            host.mainActivity.act(spec);
        }
    }

}
