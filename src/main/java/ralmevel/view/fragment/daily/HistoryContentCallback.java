/*
 * Fills the report history list from a user daily content response. On success, reports are
 * wrapped as ReportEntry items and sorted, comments and praises are attached through the history
 * fragment, and the adapter is notified. On error, a toast shows the message. Both paths end the
 * pending refresh or load-more and re-enable pulling in both directions.
 */
package ralmevel.view.fragment.daily;

import android.widget.Toast;

import com.tencent.esecureshark.MESecure.DGUDC_CommentItem;
import com.tencent.esecureshark.MESecure.DGUDC_PraiseItem;
import com.tencent.esecureshark.MESecure.DGUDC_ReportItem;
import com.tencent.esecureshark.MESecure.SCESecureDlyGetUserDailyContent;

import ralmevel.controller.mgr.daily.DailyContentListener;
import ralmevel.model.session.AppInfo;
import ralmevel.model.util.DateUtil;
import ralmevel.model.util.Logger;
import ralmevel.view.view.lock.StringUtils;

import java.util.ArrayList;
import java.util.Collections;

class HistoryContentCallback implements DailyContentListener {

    final FragmentDailyHistory history;
    final boolean isRefresh;

    HistoryContentCallback(FragmentDailyHistory history, boolean isRefresh) {
        this.history = history;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onContentResult(String error, SCESecureDlyGetUserDailyContent content) {
        if (StringUtils.isEmpty(error)) {
            // A refresh replaces the list, while a load-more keeps the existing entries and
            // appends the new ones.
            if (history.items == null) {
                history.items = new ArrayList<ReportEntry>();
            } else {
                if (isRefresh)
                    history.items.clear();
            }
            for (DGUDC_ReportItem item : content.report) {

                ReportEntry entry = new ReportEntry(history);
                entry.reportItem = item;

                history.items.add(entry);

                Logger.infoWithTag("FragmentDailyHistory", "status: unsubmit?" + (entry.reportItem.reportStatus == 0) + "text"
                        + (":"+item.text));
            }
            // Sorting uses ReportEntry's natural order over old and new entries together, and it
            // runs before comments and praises are attached.
            Collections.sort(history.items);

            for (DGUDC_CommentItem item : content.comment) {
                // Only comments with status 0 are attached; the rest are skipped.
                if (item.commentStatus == 0)
                    history.addComment(item);
            }

            for (DGUDC_PraiseItem item : content.praise) {
                // Praises follow the same rule, so only status 0 is kept.
                if (item.praiseStatus == 0)
                    history.addPraise(item);
            }

            if (isRefresh) {
                // The label shows the current time, converted from milliseconds to seconds before
                // formatting.
                history.refreshList.setLastUpdatedLabel(DateUtil.formatTimestamp(System.currentTimeMillis() / 1000));
                history.refreshList.onRefreshComplete();
            } else {
                history.refreshList.onLoadComplete();
            }

            history.adapter.notifyDataSetChanged();
            // Pulling is re-enabled after every response, success or failure, so the list can
            // request again.
            history.refreshList.setPullRefreshEnabled(true);
            history.refreshList.setPullLoadEnabled(true);
        } else {
            Toast.makeText(AppInfo.appContext, error, Toast.LENGTH_SHORT).show();
            if (isRefresh)
                history.refreshList.onRefreshComplete();
            else
                history.refreshList.onLoadComplete();
            history.refreshList.setPullRefreshEnabled(true);
            history.refreshList.setPullLoadEnabled(true);
        }
    }

}
