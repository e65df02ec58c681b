/*
 * Dismisses the rename-or-create fragment's loading indicator, then returns the main activity to
 * its previous page.
 */
package ralmevel.view.fragment.contact;

import android.view.View;

import ralmevel.model.session.AppInfo;

class SaveOrganClickListener implements View.OnClickListener {
    final FragmentOrganRenameOrNew fragment;

    SaveOrganClickListener(FragmentOrganRenameOrNew fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        fragment.hideLoading();
        AppInfo.getMainActivity().back();
    }
}
