/*
 * Submits the report from the report editor dialog. Fields are copied into the report data and
 * validated against the daily's type and the leave-message flag. Only a valid report is sent to
 * the manager, with the editor as the listener.
 */
package ralmevel.view.fragment.daily;

import android.view.View;
import android.widget.Toast;

import ralmevel.controller.mgr.BaseManager;
import ralmevel.model.session.AppInfo;
import ralmevel.view.view.lock.StringUtils;
import ralmevel.view.view.tips.TipDialog;

class ReportSubmitClickListener implements View.OnClickListener {

    final PostReportDialog reportEditor;

    ReportSubmitClickListener(PostReportDialog reportEditor) {
        this.reportEditor = reportEditor;
    }

    @Override
    public void onClick(View view) {
        reportEditor.saveFields();

        String message = reportEditor.reportData.checkSelf(reportEditor.dailyData.DailyType, reportEditor.isLeaveMessage);
        if (StringUtils.isNotEmpty(message)) {
            Toast.makeText(AppInfo.application, message, Toast.LENGTH_SHORT).show();
        } else {
            // The progress dialog is shown before the request starts and is kept on the editor.
            reportEditor.progressDialog = TipDialog.showDialog(reportEditor.getContext(), "请稍候...", true);
            BaseManager.getDailyNewManager().submitReport(reportEditor.dailyData.DailyId, reportEditor.reportTime, reportEditor.reportUid
                    , reportEditor.reportData, reportEditor);
        }
    }
}
