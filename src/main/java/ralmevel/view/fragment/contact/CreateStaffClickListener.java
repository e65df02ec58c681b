package ralmevel.view.fragment.contact;

import android.view.View;

/**
 * The empty list's new-staff button: the add menu's new-staff entry (request code 3, id 2).
 */
class CreateStaffClickListener implements View.OnClickListener {
    final FragmentAppAdminContactTableContact fragment;

    CreateStaffClickListener(FragmentAppAdminContactTableContact fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onGroupSelected(3, new ContactMenuItem("", 2));
    }
}
