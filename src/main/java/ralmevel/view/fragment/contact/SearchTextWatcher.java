/*
 * Live search for the contact list. After each text change it shows the cancel button for
 * non-empty text or hides it for empty text, and passes the text to
 * ContactDataContext.setSearchText. It redraws the list only when that call returns non-null and
 * refreshContactList reports a change.
 */
package ralmevel.view.fragment.contact;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import ralmevel.model.data.ContactDataContext;
import ralmevel.model.data.NodeTypeHolder;

import java.util.List;

class SearchTextWatcher implements TextWatcher
{
    final FragmentAppAdminContactTableContact fragment;

    SearchTextWatcher(FragmentAppAdminContactTableContact fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {

    }

    @Override
    public void afterTextChanged(Editable s)
    {

        // The text is read from the fragment's search box rather than from the Editable argument.
        String key = fragment.searchEditText.getText().toString();
        if (key.length() > 0)
        {
            fragment.cancelButton.setVisibility(View.VISIBLE);
        }
        else
        {
            fragment.cancelButton.setVisibility(View.GONE);
        }

        // A null result from setSearchText skips the refresh, so the list keeps its previous
        // content.
        String results = ContactDataContext.setSearchText(fragment.searchEditText.getText().toString());
        if (results != null)
        {
            if (fragment.refreshContactList())
                fragment.contactAdapter.notifyDataSetChanged();
        }
    }
}
