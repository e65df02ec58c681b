package ralmevel.view.fragment.wifiattendance;

/**
 * What the admin menu (AdminMenuDialog) asks its owner to open.
 */
public interface MenuActionListener {

    void onMyRecords();

    void onStaffRecords();

    void onWifiSpot();

    void onWifiTime();

    void onUnjoin();
}
