package ralmevel.view.fragment.devicemanagement;

import ralmevel.view.view.pullrefresh.PullRefreshListener;
import ralmevel.view.view.pullrefresh.PullToRefreshBase;

/**
 * A refresh loads the first page again in place of the list; loading more asks for the page
 * after the devices already shown.
 */
class DeviceRefreshListener implements PullRefreshListener {
    final FragmentAppAdminDeviceManagementTable table;

    DeviceRefreshListener(FragmentAppAdminDeviceManagementTable table) {
        this.table = table;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        table.replaceOnLoad = true;
        table.loadDevices(0);
    }

    @Override
    public void onLoadMore(PullToRefreshBase refreshView) {
        table.replaceOnLoad = false;
        table.loadDevices(table.deviceList == null ? 0 : table.deviceList.size());
    }
}
