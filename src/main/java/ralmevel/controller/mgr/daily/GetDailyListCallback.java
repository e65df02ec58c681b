/*
 * Handles the server's reply to the daily list request. On success it converts the server's
 * entries to DailyNewData, saves them, and sorts them by DailyNewData's own ordering. The list is
 * then handed once to the manager's list listener.
 */
package ralmevel.controller.mgr.daily;

import com.tencent.esecureshark.MESecure.ReturnValue;
import com.tencent.esecureshark.MESecure.SCESecureDlyGetDailyList;

import ralmevel.model.data.DailyNewData;
import ralmevel.model.database.DailyNewDao;
import ralmevel.model.session.AppInfo;
import ralmevel.model.util.ListUtil;
import ralmevel.view.view.lock.FileUtils;

import java.util.ArrayList;
import java.util.Collections;

class GetDailyListCallback implements ReportUpdateListener
{
    final DailyNewManager manager;

    GetDailyListCallback(DailyNewManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReportUpdated(Object data, Object context, String errMsg)
    {
        onGetDailyList((SCESecureDlyGetDailyList) data, context, errMsg);

    }

    public void onGetDailyList(SCESecureDlyGetDailyList data, Object context, String errMsg)
    {
        // The list stays null on failure, so the listener gets null rather than an empty list.
        ArrayList<DailyNewData> dailies = null;
        if(FileUtils.isBlank(errMsg)) {
            dailies = DailyNewData.fromDGDLDaily(data.dailies);
            // The list is saved before sorting, so the stored order follows the conversion and not
            // the sort.
            DailyNewDao.saveDailyNews(AppInfo.application, dailies);
            if(!ListUtil.isEmpty(dailies)) {
                Collections.sort(dailies);
            }
        }
        if(manager.listListener!=null) {
            // The listener gets the sorted list and is then cleared, so each registration serves
            // one reply.
            manager.listListener.onDailyList(errMsg, dailies);
            manager.listListener = null;
        }
    }
    @Override
    public ReturnValue getRetVal(Object data)
    {
        return getReturnValue((SCESecureDlyGetDailyList)data);
    }

    public ReturnValue getReturnValue(SCESecureDlyGetDailyList data)
    {
        return data.retVal;
    }
}
