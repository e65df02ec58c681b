/*
 * Forwards the server's reply for one user's daily content to the manager's content listener,
 * once, then clears it. Nothing is stored locally.
 */
package ralmevel.controller.mgr.daily;

import com.tencent.esecureshark.MESecure.ReturnValue;
import com.tencent.esecureshark.MESecure.SCESecureDlyGetUserDailyContent;

class GetUserDailyContentCallback implements ReportUpdateListener
{
    final DailyNewManager manager;

    GetUserDailyContentCallback(DailyNewManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReportUpdated(Object data, Object context, String errMsg)
    {
        onGetUserDailyContent((SCESecureDlyGetUserDailyContent) data, context, errMsg);

    }

    public void onGetUserDailyContent(SCESecureDlyGetUserDailyContent data, Object context, String errMsg)
    {
        if(manager.contentListener!=null) {
            // The raw reply is passed even when errMsg is set, so the listener has to check errMsg
            // before reading data.
            manager.contentListener.onDailyContent(errMsg, data);
            manager.contentListener = null;
        }
    }
    @Override
    public ReturnValue getRetVal(Object data)
    {
        return getReturnValue((SCESecureDlyGetUserDailyContent)data);
    }

    public ReturnValue getReturnValue(SCESecureDlyGetUserDailyContent data)
    {
        return data.retVal;
    }
}
