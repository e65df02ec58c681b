/*
 * Each time the dialog shows, the owner's refresh reloads the selector's data, and the adapter
 * redraws only when refresh returns true.
 */
package ralmevel.view.fragment.contact;

import android.content.DialogInterface;

/**
 * Fills the department selector when it shows.
 */
class OrganSelectorShowListener implements DialogInterface.OnShowListener {
    final OrganSelectorPanel owner;

    OrganSelectorShowListener(OrganSelectorPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if (owner.refresh()) {
            owner.adapter.notifyDataSetChanged();
        }
    }
}
