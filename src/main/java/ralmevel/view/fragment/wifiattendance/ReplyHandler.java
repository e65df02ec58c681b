package ralmevel.view.fragment.wifiattendance;

import android.os.Handler;
import android.os.Message;

/**
 * Receives the attendance service's messages (5, 20, 35, 60: the reminders and the automatic
 * check-in / check-out it posted) and refreshes the time line from the stored records.
 */
class ReplyHandler extends Handler {

    final FragmentAppWifiAttendTimeLine host;

    ReplyHandler(FragmentAppWifiAttendTimeLine that) {
        host = that;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 20 || msg.what == 60) {
            host.loadAttendRecords();
        }
        if (host.rootView != null) {
            host.updateStatusText();
        }
    }
}
