/*
 * Receives the outcome of AppManager.fetchOperaMsg: the messages with their app id, or an error.
 */
package ralmevel.controller.mgr.app;

import ralmevel.model.data.ErrorInfo;

import java.util.List;

public interface AppOperaMsgCallBack {
    void onOperaMsgs(long appId, List operaMsgs);

    void onOperaMsgFailed(ErrorInfo error);
}
