package ralmevel.view.fragment.contact;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import ralmevel.model.session.AppInfo;
import ralmevel.model.data.BaseContactNodeType;
import ralmevel.model.data.ContactDataContext;
import ralmevel.model.data.ContactNode;
import ralmevel.model.data.DeptInfo;
import ralmevel.model.data.StaffNode;
import ralmevel.view.view.AdapterItemClickListener;

class ContactItemClickListener extends AdapterItemClickListener {
    final FragmentAppContactTableContact fragment;

    ContactItemClickListener(FragmentAppContactTableContact fragment) {
        this.fragment = fragment;
    }

    /**
     * Hides the soft keyboard first, then either drills into a department or opens the staff
     * detail page.
     */
    @Override
    public void onItemClicked(AdapterView adapterView, View view, int position, long l) {
        InputMethodManager imm = (InputMethodManager) AppInfo.application.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        // For a department, the selection fields come from its path and id, and the same list is
        // rebuilt in place. The adapter is notified only when the refresh returns true.
        if (((ContactNode) fragment.deptAdapter.getItem(position)).nodeType == BaseContactNodeType.ORGAN) {
            DeptInfo nodeInfo = (DeptInfo) fragment.deptAdapter.getItem(position);
            ContactDataContext.selectedKey = nodeInfo.deptPath;
            ContactDataContext.selectedLabel = nodeInfo.deptId;
            ContactDataContext.selectedStaffType = nodeInfo.deptPath;
            ContactDataContext.selectedSubLabel = nodeInfo.deptId;
            if (fragment.refreshOrgAndStaffList()) {
                fragment.deptAdapter.notifyDataSetChanged();
            }
        } else {
            StaffNode nodeInfo = (StaffNode) fragment.deptAdapter.getItem(position);
            ContactDataContext.selectedKey = nodeInfo.staffType;
            ContactDataContext.selectedLabel = nodeInfo.sortOrder;
            ContactDataContext.selectedStaffType = nodeInfo.staffType;
            ContactDataContext.selectedSubLabel = nodeInfo.sortOrder;

            // These static fields are all written before openPage. openPage receives nothing about
            // the staff entry itself.
            ContactDataContext.selectedNodeId = nodeInfo.nodeId;
            ContactDataContext.selectedFullName = nodeInfo.fullName;
            ContactDataContext.selectedName = nodeInfo.name;
            ContactDataContext.selectedEmail = nodeInfo.email;
            ContactDataContext.selectedMobile = nodeInfo.mobile;
            ContactDataContext.selectedPosition = nodeInfo.position;
            ContactDataContext.selectedDepartment = nodeInfo.department;
            ContactDataContext.selectedType = nodeInfo.type;
            ContactDataContext.whichFragment = ContactDataContext.WHICHFRAGMENT.WF_LIST;

            fragment.openPage(null, StaffDetail.class, 1);
        }
    }
}
