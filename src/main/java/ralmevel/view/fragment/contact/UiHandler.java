package ralmevel.view.fragment.contact;

import android.os.Handler;
import android.os.Message;

/**
 * Reloads the admin list on the main thread when a reply or a sync asks for it (message 2).
 */
class UiHandler extends Handler {
    final FragmentAppAdminContactTableContact fragment;

    UiHandler(FragmentAppAdminContactTableContact fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 2 && fragment.refreshContactList()) {
            fragment.contactAdapter.notifyDataSetChanged();
        }
    }
}
