package ralmevel.view.fragment.contact;

import android.view.View;

/**
 * The empty list's import button: the add menu's import entry (request code 3, id 1).
 */
class ImportClickListener implements View.OnClickListener {
    final FragmentAppAdminContactTableContact fragment;

    ImportClickListener(FragmentAppAdminContactTableContact fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onGroupSelected(3, new ContactMenuItem("", 1));
    }
}
