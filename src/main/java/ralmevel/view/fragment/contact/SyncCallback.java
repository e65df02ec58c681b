/*
 * Lets a sync report completion with an int type or failure with ErrorInfo.
 */
package ralmevel.view.fragment.contact;

import ralmevel.model.data.ErrorInfo;

public interface SyncCallback {
    /**
     * 同步完成回调.
     */
	public void onSyncFinished(int type);

    /**
     * 同步错误回调.
     * @param errorInfo - 错误信息.
     */
	public void onSyncError(ErrorInfo errorInfo);
}
