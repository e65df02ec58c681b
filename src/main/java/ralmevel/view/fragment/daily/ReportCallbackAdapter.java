/*
 * A no-op implementation of the praise and comment callback, tied to a pager. Subclasses override
 * only the events they handle, as SearchCommentCallback does for comment updates.
 */
package ralmevel.view.fragment.daily;

import ralmevel.controller.mgr.daily.ReportPraiseCallBack;
import ralmevel.model.data.DailyNewReportData.ReportCommentData;
import ralmevel.model.data.DailyNewReportData.ReportPraiseData;

class ReportCallbackAdapter implements ReportPraiseCallBack
{
	/**
	 * Kept for subclasses, which reach the pager's views through it.
	 */
	final FragmentDailyPager pager;

	ReportCallbackAdapter(FragmentDailyPager f)
	{
		super();
		pager = f;
	}

	@Override
	public void onPraiseAdded(String err, int index, long daily_id,
			ReportPraiseData item, boolean bAdd)
	{
	}

	@Override
	public void onPraiseRemoved(String err, int index, long daily_id,
			ReportPraiseData item, boolean bAdd)
	{
	}

	@Override
	public void onCommentUpdated(String err, int index, long daily_id,
			ReportCommentData item, boolean bAdd)
	{
	}
}
