/*
 * After a report is submitted from the history view, this callback copies the submitted texts and
 * update time into the row's report item. It rebuilds the template items for template dailies,
 * marks the report submitted and refreshes the list. Saving a draft only shows a toast.
 */
package ralmevel.view.fragment.daily;

import android.widget.Toast;

import com.tencent.esecureshark.MESecure.DailyTemplateItem;
import com.tencent.esecureshark.MESecure.DailyTemplateStruct;

import ralmevel.model.session.AppInfo;
import ralmevel.model.data.DailyNewData;
import ralmevel.model.data.DailyNewReportData;

import java.util.ArrayList;

class ReportCallbackImpl implements ReportResultCallback {
	final FragmentDailyHistory fragment;

	/**
	 * The row to update in place and the daily whose IsTemplate flag decides whether template
	 * items are rebuilt.
	 */
	final ReportItemHolder holder;
	final DailyNewData daily;

	ReportCallbackImpl(FragmentDailyHistory f, ReportItemHolder holder,
			DailyNewData daily) {
		super();
		fragment = f;

		this.holder = holder;
		this.daily = daily;
	}

	@Override
	public void onReportSubmitted(int curIdx, long time, long daily_id,
			DailyNewReportData.ReportData report, boolean draft) {
		// A null report leaves the row unchanged. The index, time, daily id and draft arguments
		// are not read.
		if (report != null) {
			this.holder.report.text = report.DoneReport;
			this.holder.report.next = report.NextReport;
			this.holder.report.other = report.Remark;
			this.holder.report.suggest = report.Suggest;
			this.holder.report.summary = report.Summary;
			this.holder.report.subTime = report.UpdateTime;

			// The template items are replaced only for a template daily with non-null TempReports.
			// Otherwise the previous tempItem stays. For example, two strings yield two
			// DailyTemplateItem entries.
			if (this.daily.IsTemplate && report.TempReports != null) {
				this.holder.report.tempItem = new DailyTemplateStruct(new ArrayList());
				this.holder.report.tempItem.item.clear();
				for (String text : report.TempReports) {
					DailyTemplateItem item = new DailyTemplateItem(text);
					this.holder.report.tempItem.item.add(item);
				}
			}
			// A nonzero status makes bindReport show the content panel and getView show the time
			// instead of the unsubmitted text.
			this.holder.report.reportStatus =  2;
			fragment.adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onDraftSaved(int index, long time, long daily_id,
			DailyNewReportData.ReportData report, boolean success) {
		// The "draft saved" toast shows whatever the success flag says.
		Toast.makeText(AppInfo.application, "已存草稿",
				Toast.LENGTH_SHORT).show();
	}
}
