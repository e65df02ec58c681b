/*
 * Decides the last step of sending from the preview's attachment grid. With no attachments, or
 * with every item in state 2, it sends the notice. If any item is in another state, it starts the
 * upload instead.
 */
package ralmevel.view.fragment.corpnotification;

import ralmevel.model.data.FileItem;

import java.util.Iterator;

class SendStatusCheckTask implements Runnable {
    final SendClickListener listener;

    SendStatusCheckTask(SendClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.fragment.attachGrid.getItems() != null && listener.fragment.attachGrid.getItems().size() > 0) {
            boolean isReady = true;

            for (Iterator iterator = listener.fragment.attachGrid.getItems().iterator(); iterator.hasNext(); ) {
                FileItem item = (FileItem) iterator.next();

                // A single item not in state 2 is enough to stop the scan and choose the upload.
                if (item.state != 2) {
                    isReady = false;
                    break;
                }
            }

            if (isReady) {
                listener.fragment.sendNotice();
            } else {
                listener.fragment.startUpload();
            }
        } else {
            listener.fragment.sendNotice();
        }
    }
}
