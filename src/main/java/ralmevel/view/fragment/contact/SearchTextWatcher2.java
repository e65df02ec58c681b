/*
 * Text watcher for the contact search field that acts only after each edit. It toggles the cancel
 * button and passes the text to ContactDataContext, then rebuilds the list.
 */
package ralmevel.view.fragment.contact;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import ralmevel.model.data.ContactDataContext;

class SearchTextWatcher2 implements TextWatcher {
    final FragmentAppContactTableContact fragment;

    SearchTextWatcher2(FragmentAppContactTableContact fragment) {
        this.fragment = fragment;
    }

    /**
     * The before-change and on-change callbacks do nothing; all the work is in afterTextChanged.
     */
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    /**
     * Shows the cancel button only while the field holds text.
     */
    public void afterTextChanged(Editable editable) {
        if (fragment.searchText.getText().toString().length() > 0) {
            fragment.cancelButton.setVisibility(View.VISIBLE);
        } else {
            fragment.cancelButton.setVisibility(View.GONE);
        }
        // The list is rebuilt only when setSearchText returns non-null, and the adapter is
        // notified only when refreshOrgAndStaffList returns true.
        if (ContactDataContext.setSearchText(fragment.searchText.getText().toString()) != null) {
            if (fragment.refreshOrgAndStaffList())
                fragment.deptAdapter.notifyDataSetChanged();
        }
    }
}
