/*
 * Handles the reply to an unpraise request started by CancelPraiseListener. An error string is
 * shown as a toast; otherwise the returned praise is dropped from that listener's report and the
 * list is redrawn.
 */
package ralmevel.view.fragment.daily;

import ralmevel.model.data.DailyNewReportData.ReportPraiseData;
import ralmevel.view.view.lock.FileUtils;

class CancelPraiseCallback extends ReportCallbackAdapter {

    final CancelPraiseListener listener;
    CancelPraiseCallback(CancelPraiseListener listener) {
        super(listener.adapter.pager);
        this.listener = listener;
    }

    @Override
    public void onPraiseRemoved(String error, int dailyType, long dailyId, ReportPraiseData praise, boolean myPraise) {
        if (FileUtils.isNotBlank(error)) {
            listener.adapter.pager.showToast(error);
        } else {
            // remove matches by equals, so the returned praise must compare equal to the stored
            // entry. If none matches, the list is left as it was.
            if (listener.report.praises.contains(praise)) {
                listener.report.praises.remove(praise);
            }

            listener.adapter.notifyDataSetChanged();
        }
    }
}
