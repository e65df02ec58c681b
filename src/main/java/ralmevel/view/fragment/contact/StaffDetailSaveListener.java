/*
 * On click, toggles the detail's role first, so that roleType already holds the new value, then
 * sends the corp id, user id and that role through a fresh StaffSyncTask. The detail itself
 * receives the save callback.
 */
package ralmevel.view.fragment.contact;

import android.view.View;

import ralmevel.model.data.ContactDataContext;

class StaffDetailSaveListener implements View.OnClickListener {

    final StaffDetail detail;

    StaffDetailSaveListener(final StaffDetail staffDetail) {
        this.detail = staffDetail;
    }

    @Override
    public void onClick(final View v) {
        detail.toggleRole();

        StaffSyncTask staffSaveTasker = new StaffSyncTask();
        staffSaveTasker.editStaff(detail, detail.corpId, detail.userId, detail.roleType);
    }
}
