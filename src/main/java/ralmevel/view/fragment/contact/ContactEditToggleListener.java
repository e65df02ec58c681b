/*
 * On click, turns editing on in the staff detail unless the shared ContactDataContext start index
 * equals 3, in which case it turns editing off.
 */
package ralmevel.view.fragment.contact;

import android.view.View;

import ralmevel.model.data.ContactDataContext;

public class ContactEditToggleListener implements View.OnClickListener {

    final StaffDetail detail;

    public ContactEditToggleListener(final StaffDetail staffDetail) {
        this.detail = staffDetail;
    }

    @Override
    public void onClick(final View v) {
        detail.setEditable(ContactDataContext.startIndex != 3);
    }
}
