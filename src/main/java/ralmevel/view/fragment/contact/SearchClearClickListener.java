/*
 * Clears the contact search. It resets the shared filter key to the root organization id, empties
 * the search box and removes its focus, hides the soft keyboard using the clicked view's window
 * token, and hides the clear button.
 */
package ralmevel.view.fragment.contact;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import ralmevel.model.data.ContactDataContext;

class SearchClearClickListener implements View.OnClickListener
{
    final FragmentAppAdminContactTableContact fragment;

    SearchClearClickListener(FragmentAppAdminContactTableContact fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        ContactDataContext.filterKey = ContactDataContext.rootOrganId;

        fragment.searchEditText.setText("");
        fragment.searchEditText.clearFocus();

        InputMethodManager imm = (InputMethodManager) fragment.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

        fragment.cancelButton.setVisibility(View.GONE);
    }
}
