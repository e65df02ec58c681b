/*
 * On click, closes the rename fragment's soft input first, then sends the main activity back one
 * step.
 */
package ralmevel.view.fragment.contact;

import android.view.View;

import ralmevel.model.session.AppInfo;

class RenameBackListener implements View.OnClickListener {

    final FragmentOrganRenameOrNew fragment;

    RenameBackListener(final FragmentOrganRenameOrNew renameOrNew) {
        fragment = renameOrNew;
    }

    @Override
    public void onClick(final View v) {
        fragment.dismissInput();
        AppInfo.getMainActivity().back();
    }
}
