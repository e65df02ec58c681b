/*
 * Handles the back control. At the top level, where ContactSelection.oid is 0, it dismisses the
 * panel's dialog. Otherwise it sets oid to the current organ's parent as stored in ContactLocalDb
 * under the session corpId, then refreshes the list for that level; ContactSelection.cid is left
 * unchanged.
 */
package ralmevel.view.fragment.contact;

import android.view.View;

import ralmevel.model.session.UserSession;
import ralmevel.model.data.ContactSelection;
import ralmevel.model.database.ContactLocalDb;

/**
 * 返回上一级组织，已在顶层时关闭对话框
 */
class OrganSelectorSaveListener implements View.OnClickListener {
    final OrganSelectorPanel organSelector;

    OrganSelectorSaveListener(OrganSelectorPanel fragment) {
        this.organSelector = fragment;
    }

    @Override
    public void onClick(View view) {
        UserSession config = UserSession.getInstance();
        int cid = config.corpId;
        if (ContactSelection.oid == 0) {
            organSelector.dialog.dismiss();
            return;
        } else {
            // Example: from oid 12 with a stored parent of 0, the refresh shows the top level, and
            // a second tap closes the dialog.
            ContactSelection.oid = ContactLocalDb.getOrgParentId(
                    cid, ContactSelection.oid);
            if (organSelector.refresh()) {
                organSelector.adapter.notifyDataSetChanged();
            }
        }
    }
}
