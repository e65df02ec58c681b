package ralmevel.view.fragment.wifiattendance;

/**
 * Header of one group on the staff attendance page: its name, how many records it holds and how
 * many of them still wait for an approval.
 */
class StaffGroupItem {

    final FragmentAppWifiAttendStaff host;

    final String name;

    final int total;

    int pendingCount;

    StaffGroupItem(FragmentAppWifiAttendStaff that, String name, int total, int pendingCount) {
        host = that;
        this.name = name;
        this.total = total;
        this.pendingCount = pendingCount;
    }
}
