/*
 * Sends a fill-in reminder from the remind row. When App.weixin reports the app installed, it
 * shows a loading prompt and asks the daily manager to create a share for the daily id and search
 * time. RemindShareCallback handles the reply; without the app, only a toast appears.
 */
package ralmevel.view.fragment.daily;

import android.view.View;

import ralmevel.controller.app.App;
import ralmevel.controller.mgr.BaseManager;
import ralmevel.model.data.DailyNewData.DailyNewType;

class RemindClickListener implements View.OnClickListener {

    final DailyReportAdapter adapter;

    RemindClickListener(DailyReportAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (App.weixin.isWXAppInstalled()) {

            adapter.pager.showLoading("请稍候...", false);
            // The title is the daily title followed by the search data's remind time text. The
            // content is a fixed prompt, then the remind content time text, then the report type's
            // name.
            String title = adapter.pager.dailyData.Title + adapter.pager.searchData.getRemindTitleTimeStr();
            String content = "请立即填写" + adapter.pager.searchData.getRemindContentTimeStr() +
                    DailyNewType.getTypeName(adapter.pager.dailyData.DailyType);
            BaseManager.getDailyNewManager().createWXShare(adapter.pager.dailyData.DailyId, adapter.pager.searchData.SearchTime,
                    title, content, new RemindShareCallback(this));
        } else {
            adapter.pager.showToast("您未安装微信");
        }
    }
}
