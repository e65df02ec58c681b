/*
 * Handles the server's reply to editing a daily. On success it saves the edited DailyNewData that
 * was sent as context, then passes it once to the manager's operation listener.
 */
package ralmevel.controller.mgr.daily;

import com.tencent.esecureshark.MESecure.ReturnValue;
import com.tencent.esecureshark.MESecure.SCESecureDlyEditDaily;

import ralmevel.model.session.AppInfo;
import ralmevel.model.data.DailyNewData;
import ralmevel.model.database.DailyNewDao;
import ralmevel.view.view.lock.FileUtils;

class EditDailyCallback implements ReportUpdateListener
{
    final DailyNewManager manager;

    EditDailyCallback(DailyNewManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReportUpdated(Object data, Object context, String errMsg)
    {
        onEditDaily((SCESecureDlyEditDaily) data, context, errMsg);

    }

    public void onEditDaily(SCESecureDlyEditDaily data, Object context, String errMsg)
    {
        DailyNewData dailyNew = (DailyNewData)context;
        if(FileUtils.isBlank(errMsg)) {
            // Nothing from the reply is copied in, so the locally saved copy is exactly what the
            // client sent.
            DailyNewDao.saveDailyNew(AppInfo.application, dailyNew);
        }
        if(manager.operationListener!=null) {
            // The same context object goes to the listener on success and on failure. On failure,
            // the local store still holds the version from before the edit.
            manager.operationListener.onDailyUpdated(errMsg, (DailyNewData) context);
            manager.operationListener = null;
        }
    }
    @Override
    public ReturnValue getRetVal(Object data)
    {
        return getReturnValue((SCESecureDlyEditDaily)data);
    }

    public ReturnValue getReturnValue(SCESecureDlyEditDaily data)
    {
        return data.retVal;
    }
}
