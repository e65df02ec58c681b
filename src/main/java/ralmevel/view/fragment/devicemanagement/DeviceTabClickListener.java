package ralmevel.view.fragment.devicemanagement;

import android.view.View;

import com.tencent.ralmevel.R;

import ralmevel.view.view.SafeClickListener;

/**
 * The three tabs: my devices (role 1), the corp's devices (2) and the platform's (3). A tab
 * marks itself, forgets the list kept for the previous tab, and puts a new table for its role
 * in place of the shown one.
 */
class DeviceTabClickListener extends SafeClickListener {
    final FragmentAppAdminDeviceManagement host;

    DeviceTabClickListener(FragmentAppAdminDeviceManagement host) {
        this.host = host;
    }

    @Override
    public void onSafeClick(View v) {
        int role;
        if (v == host.corpDeviceTab) {
            role = 2;
        } else if (v == host.platformDeviceTab) {
            role = 3;
        } else {
            role = 1;
        }
        if (FragmentAppAdminDeviceManagement.deviceContext == null
                || FragmentAppAdminDeviceManagement.deviceContext.role.intValue() == role) {
            return;
        }
        host.myDeviceTab.setBackgroundResource(role == 1 ? R.color.contact_focused : android.R.color.white);
        host.corpDeviceTab.setBackgroundResource(role == 2 ? R.color.contact_focused : android.R.color.white);
        host.platformDeviceTab.setBackgroundResource(role == 3 ? R.color.contact_focused : android.R.color.white);

        FragmentAppAdminDeviceManagement.deviceContext.cachedDevices = null;
        FragmentAppAdminDeviceManagement.deviceContext.scrollPosition = 0;
        FragmentAppAdminDeviceManagement.deviceContext.searchKeyword = null;
        // The table's constructor writes its role into the shared context.
        FragmentAppAdminDeviceManagementTable table = new FragmentAppAdminDeviceManagementTable(role);
        host.childFragment = table;
        // The first table comes from the layout's <fragment> tag; a transaction takes that fragment
        // away but not its view, which would stay under the new table.
        ((android.view.ViewGroup) host.rootView.findViewById(R.id.device_table_frame)).removeAllViews();
        host.getChildFragmentManager().beginTransaction().replace(R.id.device_table_frame, table).commit();
    }
}
