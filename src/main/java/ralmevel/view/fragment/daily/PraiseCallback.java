/*
 * Handles the reply to a praise request from PraiseListener. An error is shown as a toast;
 * otherwise the returned praise is appended to the listener's report and the list is redrawn.
 */
package ralmevel.view.fragment.daily;

import ralmevel.model.data.DailyNewReportData.ReportPraiseData;
import ralmevel.view.view.lock.FileUtils;

class PraiseCallback extends ReportCallbackAdapter {

    final PraiseListener listener;
    PraiseCallback(PraiseListener listener) {
        super(listener.adapter.pager);
        this.listener = listener;
    }

    @Override
    public void onPraiseAdded(String error, int dailyType, long dailyId, ReportPraiseData praise, boolean myPraise) {
        if (FileUtils.isNotBlank(error)) {
            listener.adapter.pager.showToast(error);
        } else {
            // Appends without checking for an equal entry already in the list.
            listener.report.praises.add(praise);
            listener.adapter.notifyDataSetChanged();
        }
    }
}
