/*
 * Handles the server's reply to adding a daily. On success it copies the server-assigned id and
 * creation time into the DailyNewData that was sent as the request context, then saves that object
 * locally. On success or failure it then notifies the manager's operation listener once.
 */
package ralmevel.controller.mgr.daily;

import com.tencent.esecureshark.MESecure.ReturnValue;
import com.tencent.esecureshark.MESecure.SCESecureDlyAddDaily;

import ralmevel.model.session.AppInfo;
import ralmevel.model.data.DailyNewData;
import ralmevel.model.database.DailyNewDao;
import ralmevel.view.view.lock.FileUtils;

class AddDailyCallback implements ReportUpdateListener
{
    final DailyNewManager manager;

    AddDailyCallback(DailyNewManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReportUpdated(Object data, Object context, String errMsg)
    {
        onAddDaily((SCESecureDlyAddDaily) data, context, errMsg);

    }

    public void onAddDaily(SCESecureDlyAddDaily data, Object context, String errMsg)
    {
        // The context must be the DailyNewData instance that went out with the request. The result
        // is written into that same object, so the caller's copy sees the new id.
        DailyNewData dailyNew = (DailyNewData)context;
        if(FileUtils.isBlank(errMsg)) {
            dailyNew.DailyId = data.dailyId;
            dailyNew.CreateTime = data.createTime;
            DailyNewDao.saveDailyNew(AppInfo.application, dailyNew);
        }
        if(manager.operationListener!=null) {
            manager.operationListener.onDailyAdded(errMsg, dailyNew);
            // Clearing the listener makes each registration one-shot. A later reply finds null and
            // skips the notice.
            manager.operationListener = null;
        }
    }
    @Override
    public ReturnValue getRetVal(Object data)
    {
        return getReturnValue((SCESecureDlyAddDaily)data);
    }

    public ReturnValue getReturnValue(SCESecureDlyAddDaily data)
    {
        return data.retVal;
    }
}
