/*
 * Receives the outcome of AppManager.setPushConfig, either success or an error.
 */
package ralmevel.controller.mgr.app;

import ralmevel.model.data.ErrorInfo;

public interface AppPushCallBack {
    void onPushSet();

    void onPushFailed(ErrorInfo error);
}
