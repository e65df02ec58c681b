package ralmevel.view.fragment.contact;

import ralmevel.model.data.ContactDataContext;

/**
 * "移动到..." in the admin list's staff menu: moves the long-pressed staff member (its ids are in
 * ContactDataContext) to the department picked in the selector.
 */
class OrganSelectCallback implements RecordAdapter {
    final FragmentAppAdminContactTableContact fragment;

    OrganSelectCallback(FragmentAppAdminContactTableContact fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOrganSelected(int oid) {
        fragment.moveStaffRequest = StaffMover.newRequest(ContactDataContext.corpId,
                ContactDataContext.uid, ContactDataContext.oid, oid);
        fragment.moveStaffTask = StaffMover.send(fragment, fragment.moveStaffRequest);
    }
}
