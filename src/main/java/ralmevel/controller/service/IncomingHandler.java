package ralmevel.controller.service;

import android.os.Handler;
import android.os.Message;

/**
 * Messages from the bound time line: 1 registers its reply Messenger, 2 removes it, 20 and 60 say
 * that the user checked in or out by hand, which the service posts as a notification.
 */
class IncomingHandler extends Handler {
    final WifiAttendanceService service;

    IncomingHandler(WifiAttendanceService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                this.service.clients.add(msg.replyTo);
                break;
            case 2:
                this.service.clients.remove(msg.replyTo);
                break;
            case 20:
                this.service.notifyCheckInDone();
                break;
            case 60:
                this.service.notifyCheckOutDone();
                break;
            default:
                super.handleMessage(msg);
        }
    }
}
