/*
 * Submit button handler for a DailyReportDialog, which is held in a field named adapter. It reads
 * the dialog's report data and validates it with checkSelf against the daily type and checkDate. A
 * failure shows as a short toast; otherwise it opens a loading tip and submits, with the dialog as
 * the callback.
 */
package ralmevel.view.fragment.daily;

import android.view.View;
import android.widget.Toast;

import ralmevel.controller.mgr.BaseManager;
import ralmevel.model.session.AppInfo;
import ralmevel.model.data.DailyNewReportData.ReportData;
import ralmevel.view.view.lock.FileUtils;
import ralmevel.view.view.tips.TipDialog;

class SubmitClickListener implements View.OnClickListener {

    final DailyReportDialog adapter;

    SubmitClickListener(DailyReportDialog reportDialog) {
        this.adapter = reportDialog;
    }

    @Override
    public void onClick(View v) {


        ReportData report = adapter.getReportData();
        String error = report.checkSelf(false, adapter.dailyData.DailyType, adapter.checkDate);
        // Any non-blank message from checkSelf stops the request from being sent.
        if (FileUtils.isNotBlank(error)) {
            Toast.makeText(AppInfo.application, error, Toast.LENGTH_SHORT).show();
        } else {

            // The tip is stored on the dialog before submitReport is called, so it is already
            // there when the reply comes back.
            adapter.loadingTips = TipDialog.showDialog(v.getContext(), "请稍候...", true);
            BaseManager.getInstance().submitReport(adapter.dailyData.DailyId, adapter.reportTime, adapter.reportType,
                    report, adapter);
        }
    }
}
