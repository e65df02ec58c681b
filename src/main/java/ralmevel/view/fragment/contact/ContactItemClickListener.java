/*
 * Handles taps on a contact list shared by the regular and admin screens; exactly one of the two
 * fragment fields is non-null, chosen by the constructor used. Each tap first hides the soft
 * keyboard. Tapping a department stores its orgId as ContactDataContext.currentOrgId and rebuilds
 * the same list in place. Tapping a staff member copies that person's fields into
 * ContactDataContext's static fields and only then opens StaffDetail, so the detail page finds
 * them already set.
 */
package ralmevel.view.fragment.contact;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import ralmevel.model.session.AppInfo;
import ralmevel.model.data.BaseContactNodeType;
import ralmevel.model.data.ContactDataContext;
import ralmevel.model.data.NodeTypeHolder;
import ralmevel.model.data.DeptInfo;
import ralmevel.model.data.StaffNode;
import ralmevel.view.view.AdapterItemClickListener;

class ContactItemClickListener extends AdapterItemClickListener {
    final FragmentAppContactTableContact fragment;

    ContactItemClickListener(FragmentAppContactTableContact fragment) {
        this.fragment = fragment;
        this.admin = null;
    }

    /** The admin list drills down and opens staff the same way, on its own lists. */
    final FragmentAppAdminContactTableContact admin;

    ContactItemClickListener(FragmentAppAdminContactTableContact admin) {
        this.fragment = null;
        this.admin = admin;
    }

    @Override
    public void onItemClicked(AdapterView adapterView, View view, int position, long l) {
        // Hides the keyboard through the tapped row's window token before any navigation or
        // refresh.
        InputMethodManager imm = (InputMethodManager) AppInfo.application.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        // The admin branch tells departments from staff by runtime type, while the regular branch
        // below uses the nodeType tag.
        if (admin != null) {
            Object item = admin.contactAdapter.getItem(position);
            if (item instanceof DeptInfo) {
                ContactDataContext.currentOrgId = ((DeptInfo) item).orgId;
                admin.refreshContactList();
            } else {
                // Anything that is not a DeptInfo is cast to StaffNode here.
                openStaff((StaffNode) item);
                admin.openPage(null, StaffDetail.class, 1);
            }
            return;
        }
        // For a department, it becomes the current department and the same list is rebuilt in
        // place. The adapter is notified only when the refresh returns true.
        if (((NodeTypeHolder) fragment.deptAdapter.getItem(position)).nodeType == BaseContactNodeType.ORGAN) {
            DeptInfo nodeInfo = (DeptInfo) fragment.deptAdapter.getItem(position);
            ContactDataContext.currentOrgId = nodeInfo.orgId;
            if (fragment.refreshOrgAndStaffList()) {
                fragment.deptAdapter.notifyDataSetChanged();
            }
        } else {
            StaffNode nodeInfo = (StaffNode) fragment.deptAdapter.getItem(position);
            // Note the mapping: oid receives staffType, and uid receives nodeId.
            ContactDataContext.oid = nodeInfo.staffType;

            ContactDataContext.uid = nodeInfo.nodeId;
            ContactDataContext.fullName = nodeInfo.fullName;
            ContactDataContext.name = nodeInfo.name;
            ContactDataContext.email = nodeInfo.email;
            ContactDataContext.mobile = nodeInfo.mobile;
            ContactDataContext.position = nodeInfo.position;
            ContactDataContext.department = nodeInfo.department;
            ContactDataContext.type = nodeInfo.type;
            ContactDataContext.currentFragment = ContactDataContext.WHICHFRAGMENT.WF_LIST;

            fragment.openPage(null, StaffDetail.class, 1);
        }
    }

    /** The same selection fields the member list writes before it opens StaffDetail. */
    private static void openStaff(StaffNode nodeInfo) {
        // These lines match the regular branch field for field, so a change to one copy needs the
        // same change in the other.
        ContactDataContext.oid = nodeInfo.staffType;
        ContactDataContext.uid = nodeInfo.nodeId;
        ContactDataContext.fullName = nodeInfo.fullName;
        ContactDataContext.name = nodeInfo.name;
        ContactDataContext.email = nodeInfo.email;
        ContactDataContext.mobile = nodeInfo.mobile;
        ContactDataContext.position = nodeInfo.position;
        ContactDataContext.department = nodeInfo.department;
        ContactDataContext.type = nodeInfo.type;
        ContactDataContext.currentFragment = ContactDataContext.WHICHFRAGMENT.WF_LIST;
    }
}
