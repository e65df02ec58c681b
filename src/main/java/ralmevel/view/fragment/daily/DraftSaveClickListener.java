/*
 * Saves the report editor's content as a local draft and then closes the dialog. A report that is
 * already committed is not saved again, but the dialog still closes.
 */
package ralmevel.view.fragment.daily;

import android.view.View;

import ralmevel.controller.mgr.BaseManager;

class DraftSaveClickListener implements View.OnClickListener {

    final PostReportDialog reportEditor;

    DraftSaveClickListener(PostReportDialog reportEditor) {
        this.reportEditor = reportEditor;
    }

    @Override
    public void onClick(View view) {
        if (!reportEditor.reportData.isCommit()) {
            reportEditor.saveFields();

            // The flag is set before caching so that the stored data is marked as a draft.
            reportEditor.reportData.isDraft = true;

            BaseManager.getDailyNewManager().saveReportCache(reportEditor.dailyData.DailyId, reportEditor.reportTime, reportEditor.reportUid, reportEditor.reportData);

            if (reportEditor.submitListener != null) {
                reportEditor.submitListener.onDraftSaved(reportEditor.dailyData.DailyId, reportEditor.reportUid, reportEditor.reportTime, reportEditor.reportData, reportEditor.isLeaveMessage);
            }
        }
        reportEditor.dismiss();
    }
}
