/*
 * Click handler for a row's post icon. It opens the report dialog on the adapter's fragment for
 * the item captured when the row was bound.
 */
package ralmevel.view.fragment.daily;

import android.view.View;

class ReportClickListener implements View.OnClickListener {
	final ReportAdapter adapter;
	final ReportItemHolder item;

	ReportClickListener(ReportAdapter adapter, ReportItemHolder item) {
		super();
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		FragmentDailyHistory.showReportDialog(this.adapter.fragment, this.item);
	}
}
