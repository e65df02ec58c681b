/*
 * Handles the reply to marking a remind read: it reads the ReturnValue for RemindManager, records
 * the read flag locally on success and answers the listener waiting for that remind. The tag value
 * is the remind id as a Long.
 */
package ralmevel.controller.mgr.remind;

import com.tencent.esecureshark.MESecure.ReturnValue;
import com.tencent.esecureshark.MESecure.SCESecureWXShareUpdateMemberFlag;

import ralmevel.model.session.AppInfo;
import ralmevel.model.database.RemindDao;
import ralmevel.view.view.lock.FileUtils;

class RemindReadCallback implements RemindResponseHandler {
    final RemindManager mgr;

    RemindReadCallback(RemindManager mgr) {
        this.mgr = mgr;
    }

    @Override
    public ReturnValue getReturnValue(Object response) {
        return ((SCESecureWXShareUpdateMemberFlag) response).retVal;
    }

    @Override
    public void onCallback(Object response, Object argument, String errMsg) {
        handleFlag(((Long) argument).longValue(), errMsg);
    }

    /**
     * On success the remind is stored as read by this user. The listener registered for the id
     * is told either way, then removed.
     */
    public void handleFlag(long remindId, String errMsg) {
        if (FileUtils.isBlank(errMsg)) {
            RemindDao.setReadedSelf(AppInfo.application, remindId, true);
        }

        // readCallbacks is keyed by the id narrowed to int, so registration must use the same
        // cast; the listener is removed after it is told, so each registration is answered once.
        RemindReadListener callback = (RemindReadListener) mgr.readCallbacks.get((int) remindId);
        if (callback != null) {
            callback.onRead(errMsg, remindId);
            mgr.readCallbacks.remove((int) remindId);
        }
    }
}
