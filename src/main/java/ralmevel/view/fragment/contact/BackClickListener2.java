/*
 * Returns the main activity to its previous page when clicked; the fragment passed to the
 * constructor is stored, but onClick does not read it.
 */
package ralmevel.view.fragment.contact;

import android.view.View;

import ralmevel.model.session.AppInfo;

class BackClickListener2 implements View.OnClickListener {
    final FragmentContactImportFromDevice fragment;

    BackClickListener2(FragmentContactImportFromDevice fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        AppInfo.getMainActivity().back();
    }
}
