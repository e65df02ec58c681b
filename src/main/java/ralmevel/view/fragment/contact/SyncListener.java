/*
 * Receives the outcome of a contact sync, either a result code or an error.
 */
package ralmevel.view.fragment.contact;

import ralmevel.model.data.ErrorInfo;

public interface SyncListener {
    void onSyncDone(int result);

    void onSyncError(ErrorInfo errorInfo);
}
