/*
 * Passes the server's reply to creating a WeChat share straight to the manager's share listener.
 * No local state is read or written.
 */
package ralmevel.controller.mgr.daily;

import com.tencent.esecureshark.MESecure.ReturnValue;
import com.tencent.esecureshark.MESecure.SCESecureDlyCreateWXShare;

class CreateWXShareCallback implements ReportUpdateListener
{
    final DailyNewManager manager;

    CreateWXShareCallback(DailyNewManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReportUpdated(Object data, Object context, String errMsg)
    {
        onCreateWXShare((SCESecureDlyCreateWXShare)data, context, errMsg);

    }

    public void onCreateWXShare(SCESecureDlyCreateWXShare data, Object context, String errMsg)
    {
        if(manager.shareListener !=null) {
            // Unlike the other callbacks, this listener is not cleared, so it also receives later
            // share replies. The raw reply is passed even when errMsg is set.
            manager.shareListener.onWXShareCreated(errMsg, data);
        }
    }
    @Override
    public ReturnValue getRetVal(Object data)
    {
        return getReturnValue((SCESecureDlyCreateWXShare)data);
    }

    public ReturnValue getReturnValue(SCESecureDlyCreateWXShare data)
    {
        return data.retVal;
    }
}
