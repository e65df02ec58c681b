package ralmevel.view.fragment.devicemanagement;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on a device keeps the loaded list and the position in the shared context, so the table
 * shows them again without a request when its view is made anew.
 */
class DeviceItemClickListener implements AdapterView.OnItemClickListener {
    final FragmentAppAdminDeviceManagementTable table;

    DeviceItemClickListener(FragmentAppAdminDeviceManagementTable table) {
        this.table = table;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (FragmentAppAdminDeviceManagement.deviceContext != null) {
            FragmentAppAdminDeviceManagement.deviceContext.cachedDevices = table.deviceList;
            FragmentAppAdminDeviceManagement.deviceContext.scrollPosition = position;
        }
    }
}
