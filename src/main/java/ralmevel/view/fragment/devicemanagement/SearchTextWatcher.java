/*
 * Runs after each edit of the search field: it stores the whole text in the shared device context,
 * then refilters the table's rows.
 */
package ralmevel.view.fragment.devicemanagement;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the search text in the shared context and shows only the devices that match it.
 */
class SearchTextWatcher implements TextWatcher {
    final FragmentAppAdminDeviceManagementTable table;

    SearchTextWatcher(FragmentAppAdminDeviceManagementTable table) {
        this.table = table;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // With no context the text is not stored, but the rows are still refiltered.
        if (FragmentAppAdminDeviceManagement.deviceContext != null) {
            FragmentAppAdminDeviceManagement.deviceContext.searchKeyword = s.toString();
        }
        // This runs on every keystroke, so the rows follow the text without Enter being pressed.
        table.deviceAdapter.notifyDataSetChanged();
    }
}
