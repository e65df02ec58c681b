package ralmevel.view.fragment.devicemanagement;

import android.view.KeyEvent;
import android.view.View;

/**
 * Enter in the search field closes the keyboard; the list already follows the text.
 */
class SearchKeyListener implements View.OnKeyListener {
    final FragmentAppAdminDeviceManagementTable table;

    SearchKeyListener(FragmentAppAdminDeviceManagementTable table) {
        this.table = table;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            table.hideKeyboard(v);
            table.deviceAdapter.notifyDataSetChanged();
            return true;
        }
        return keyCode == KeyEvent.KEYCODE_ENTER;
    }
}
