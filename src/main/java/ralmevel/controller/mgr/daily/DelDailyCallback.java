/*
 * Handles the server's reply to deleting a daily. On success it removes the daily from local
 * storage by the id passed as context, then reports that id once to the manager's operation
 * listener.
 */
package ralmevel.controller.mgr.daily;

import com.tencent.esecureshark.MESecure.ReturnValue;
import com.tencent.esecureshark.MESecure.SCESecureDlyDelDaily;

import ralmevel.model.session.AppInfo;
import ralmevel.model.database.DailyNewDao;
import ralmevel.view.view.lock.FileUtils;

class DelDailyCallback implements ReportUpdateListener
{
    final DailyNewManager manager;

    DelDailyCallback(DailyNewManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReportUpdated(Object data, Object context, String errMsg)
    {
        onDelDaily((SCESecureDlyDelDaily) data, context, errMsg);

    }

    public void onDelDaily(SCESecureDlyDelDaily data, Object context, String errMsg)
    {
        // The context is a boxed Integer holding the daily id. It is unboxed here, so it has to be
        // non-null.
        int dailyId = (Integer)context;
        if(FileUtils.isBlank(errMsg)) {
            DailyNewDao.deleteDailyNew(AppInfo.application, dailyId);
        }
        if(manager.operationListener!=null) {
            // The id is reported even on failure, so the listener can tell which delete failed.
            // Clearing the listener afterwards makes the registration one-shot.
            manager.operationListener.onDailyIdResult(errMsg, dailyId);
            manager.operationListener = null;
        }

    }
    @Override
    public ReturnValue getRetVal(Object data)
    {
        return getReturnValue((SCESecureDlyDelDaily)data);
    }

    public ReturnValue getReturnValue(SCESecureDlyDelDaily data)
    {
        return data.retVal;
    }
}
