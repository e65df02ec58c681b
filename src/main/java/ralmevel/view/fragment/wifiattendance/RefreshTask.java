package ralmevel.view.fragment.wifiattendance;

/**
 * Refreshes the time line's status text (clock, countdown) once a second while autoRefresh is on.
 */
class RefreshTask implements Runnable {

    final FragmentAppWifiAttendTimeLine host;

    RefreshTask(FragmentAppWifiAttendTimeLine that) {
        host = that;
    }

    @Override
    public void run() {
        if (host.autoRefresh) {
            host.updateStatusText();
            host.handler.postDelayed(this, 1000L);
        }
    }
}
