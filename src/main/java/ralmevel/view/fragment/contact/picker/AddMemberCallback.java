/*
 * Receives the member list picked in the company-wide member picker, stores it on the owning
 * viewer and redraws the viewer's list; the confirmed flag is not read.
 */
package ralmevel.view.fragment.contact.picker;

import java.util.List;

import ralmevel.model.data.SelectMemberCallback;

class AddMemberCallback implements SelectMemberCallback {
    final AddMemberClickListener owner;

    AddMemberCallback(AddMemberClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(boolean confirmed, List members) {
            this.owner.viewer.members = members;
            this.owner.viewer.adapter.notifyDataSetChanged();
    }
}
