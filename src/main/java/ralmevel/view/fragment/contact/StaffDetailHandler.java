/*
 * Every message delivered to this Handler, whatever its what code, triggers
 * StaffDetail.refreshView on the thread whose looper the handler was created with.
 */
package ralmevel.view.fragment.contact;

import android.os.Handler;
import android.os.Message;

class StaffDetailHandler extends Handler {

    final StaffDetail detail;

    StaffDetailHandler(final StaffDetail staffDetail) {
        super();
        this.detail = staffDetail;
    }

    @Override
    public void handleMessage(final Message msg) {
        super.handleMessage(msg);
        detail.refreshView();
    }
}
