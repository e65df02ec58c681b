package ralmevel.view.fragment.contact;

import android.view.View;

import ralmevel.model.data.ContactDataContext;

/**
 * The staff detail's lock toggle: locks the member, or unlocks one that is locked (status 3).
 */
class LockClick implements View.OnClickListener {
    final StaffDetail detail;

    LockClick(StaffDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View view) {
        detail.sendLockRequest(ContactDataContext.status != 3);
    }
}
