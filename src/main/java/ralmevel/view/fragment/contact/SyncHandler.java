package ralmevel.view.fragment.contact;

import android.os.Handler;
import android.os.Message;

/**
 * Reloads the member contact list on the main thread once a contact sync has finished (message 1).
 */
class SyncHandler extends Handler {

    final FragmentAppContactTableContact fragment;

    SyncHandler(FragmentAppContactTableContact fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1 && fragment.refreshOrgAndStaffList()) {
            fragment.deptAdapter.notifyDataSetChanged();
        }
    }
}
