/*
 * Handles the reply for a single remind: it reads the ReturnValue for RemindManager and passes the
 * converted remind to the manager's spec listener. Unlike the other remind handlers here, it
 * ignores the tag value and writes nothing to the database.
 */
package ralmevel.controller.mgr.remind;

import com.tencent.esecureshark.MESecure.ReturnValue;
import com.tencent.esecureshark.MESecure.SCESecureWXShareGetShare;

import ralmevel.model.data.RemindData;
import ralmevel.view.view.lock.FileUtils;

class RemindSpecCallback implements RemindResponseHandler {
    final RemindManager mgr;

    RemindSpecCallback(RemindManager mgr) {
        this.mgr = mgr;
    }

    @Override
    public ReturnValue getReturnValue(Object response) {
        return ((SCESecureWXShareGetShare) response).retVal;
    }

    @Override
    public void onCallback(Object response, Object argument, String errMsg) {
        handleSpec((SCESecureWXShareGetShare) response, errMsg);
    }

    /**
     * The listener gets the remind as the server holds it, or null on error.
     */
    public void handleSpec(SCESecureWXShareGetShare response, String errMsg) {
        RemindData data = null;
        // data stays null on error and also on a successful reply that has no shareInfo.
        if (FileUtils.isBlank(errMsg) && response.shareInfo != null) {
            data = RemindData.fromShareInfo(response.shareInfo);
        }

        if (mgr.specCallback != null) {
            mgr.specCallback.onResult(errMsg, data);
        }
    }
}
