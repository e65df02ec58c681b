package ralmevel.view.fragment.wifiattendance;

import android.view.View;

import ralmevel.view.view.SafeClickListener;

/**
 * The attendance title bar: back leaves the page; the history icon opens the admin menu, whose
 * choices the title bar carries out.
 */
class NavClickListener extends SafeClickListener {

    final WifiAttendTopNav host;

    NavClickListener(WifiAttendTopNav that) {
        host = that;
    }

    @Override
    public void onSafeClick(View v) {
        if (v == host.backButton) {
            host.mainActivity.back();
        }
        if (v == host.historyIcon) {
            AdminMenuDialog dialog = new AdminMenuDialog(host.mainActivity);
            dialog.setMenuListener(host);
            dialog.show();
        }
    }
}
