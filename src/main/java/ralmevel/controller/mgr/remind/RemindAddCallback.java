/*
 * Handles the reply to creating a remind share: it reads the ReturnValue for RemindManager and,
 * once the result is known, stores the new remind and tells the manager's add listener. The tag
 * value it gets is the RemindData that was sent.
 */
package ralmevel.controller.mgr.remind;

import com.tencent.esecureshark.MESecure.ReturnValue;
import com.tencent.esecureshark.MESecure.SCESecureWXShareCreateShare;

import ralmevel.model.session.AppInfo;
import ralmevel.model.data.RemindData;
import ralmevel.model.database.RemindDao;
import ralmevel.view.view.lock.FileUtils;

class RemindAddCallback implements RemindResponseHandler {
    final RemindManager mgr;

    RemindAddCallback(RemindManager mgr) {
        this.mgr = mgr;
    }

    @Override
    public ReturnValue getReturnValue(Object response) {
        return ((SCESecureWXShareCreateShare) response).retVal;
    }

    @Override
    public void onCallback(Object response, Object argument, String errMsg) {
        handleAdd((SCESecureWXShareCreateShare) response, (RemindData) argument, errMsg);
    }

    /**
     * On success the remind takes the server's share id and is stored locally; the listener is
     * told either way.
     */
    public void handleAdd(SCESecureWXShareCreateShare response, RemindData remindData, String errMsg) {
        // A blank errMsg means success; only then does the remind take the server's shareId and go
        // into the local database.
        if (FileUtils.isBlank(errMsg)) {
            remindData.remindId = response.shareId;
            RemindDao.insertRemind(AppInfo.application, remindData);
        }

        // The same RemindData object is passed on both paths; on failure its remindId stays as it
        // was.
        if (mgr.addCallback != null) {
            mgr.addCallback.onResult(errMsg, remindData);
        }
    }
}
