/*
 * Click handler bound to a single report entry; a click asks the adapter's history fragment to
 * open the report dialog for that entry.
 */
package ralmevel.view.fragment.daily;

import android.view.View;

class ReportItemClickListener implements View.OnClickListener
{
	final ReportAdapter	adapter;
	final ReportEntry	entry;

	ReportItemClickListener(ReportAdapter reportAdapterx, ReportEntry pair)
	{
		adapter = reportAdapterx;
		entry = pair;
	}

	@Override
	public void onClick(View view)
	{
		adapter.history.showReportDialog(entry);
	}
}
