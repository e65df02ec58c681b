/*
 * Clears the contact search or reports a confirm dialog's negative result, depending on the
 * constructor used; a non-null fragment selects the search-clearing path, otherwise builder and
 * dialog must be set.
 */
package ralmevel.view.fragment.contact;

import ralmevel.model.data.ContactDataContext;

import android.app.Dialog;
import android.view.View;

/**
 * Cancel with a callback set: reports BUTTON_NEGATIVE and inputText, then dismisses.
 */
class CancelClickListener implements View.OnClickListener {

    final ConfirmDialogBuilder builder;
    final ConfirmDialog dialog;

    CancelClickListener(ConfirmDialogBuilder builder, ConfirmDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
        this.fragment = null;
    }

    /** The search box's clear button on the member contact list. */
    final FragmentAppContactTableContact fragment;

    CancelClickListener(FragmentAppContactTableContact fragment) {
        this.builder = null;
        this.dialog = null;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment != null) {
            fragment.searchText.setText("");
            fragment.cancelButton.setVisibility(View.GONE);
            ContactDataContext.setSearchText("");
            // The adapter is notified only when refreshOrgAndStaffList returns true.
            if (fragment.refreshOrgAndStaffList())
                fragment.deptAdapter.notifyDataSetChanged();
            return;
        }
        // Reached only through the builder constructor; ConfirmDialogBuilder.build chooses that
        // constructor only when cancelCallback is non-null.
        builder.cancelCallback.onResult(dialog, builder.requestCode, Dialog.BUTTON_NEGATIVE, builder.inputText);
        dialog.dismiss();
    }

}
