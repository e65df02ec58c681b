/*
 * Handles one page of the remind list reply: each share entry becomes a RemindData, and the page
 * is saved locally and then passed to the manager's list listener. The tag value is a Boolean
 * saying whether this is the first page.
 */
package ralmevel.controller.mgr.remind;

import com.tencent.esecureshark.MESecure.ReturnValue;
import com.tencent.esecureshark.MESecure.SCESecureWXShareGetShareList;
import com.tencent.esecureshark.MESecure.SC_WXShareInfo;

import ralmevel.model.session.AppInfo;
import ralmevel.model.data.RemindData;
import ralmevel.model.database.RemindDao;
import ralmevel.view.view.lock.FileUtils;

import java.util.ArrayList;

class RemindListCallback implements RemindResponseHandler {
    final RemindManager mgr;

    RemindListCallback(RemindManager mgr) {
        this.mgr = mgr;
    }

    @Override
    public ReturnValue getReturnValue(Object response) {
        return ((SCESecureWXShareGetShareList) response).retVal;
    }

    @Override
    public void onCallback(Object response, Object argument, String errMsg) {
        handleList((SCESecureWXShareGetShareList) response, (Boolean) argument, errMsg);
    }

    /**
     * firstPage is the tag's flag: the first page replaces all stored reminds of the user, a later
     * page replaces only the reminds it holds.
     */
    public void handleList(SCESecureWXShareGetShareList response, Boolean firstPage, String errMsg) {
        // Stays null on error, which is how listeners tell a failure apart from an empty page.
        ArrayList reminds = null;
        if (FileUtils.isBlank(errMsg)) {
            reminds = new ArrayList();
            // A successful reply with no shareInfo yields an empty list, which is still saved with
            // the first-page flag.
            if (response.shareInfo != null) {
                for (Object info : response.shareInfo) {
                    reminds.add(RemindData.fromShareInfo((SC_WXShareInfo) info));
                }
            }
            // Saved before the listener is told, so a screen that reads the database from its
            // callback sees the new page.
            RemindDao.saveReminds(AppInfo.application, firstPage.booleanValue(), reminds);
        }

        if (mgr.shareListCallback != null) {
            mgr.shareListCallback.onResult(errMsg, reminds);
        }
    }
}
