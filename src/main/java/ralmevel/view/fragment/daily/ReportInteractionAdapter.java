package ralmevel.view.fragment.daily;

import ralmevel.controller.mgr.daily.DailyReportListener;
import ralmevel.model.data.DailyNewReportData;

/**
 * No-op DailyReportListener. Subclasses override only the callbacks they need; the other results
 * are ignored.
 */
class ReportInteractionAdapter implements DailyReportListener
{
	final FragmentDailyPager	pager;

	ReportInteractionAdapter(FragmentDailyPager fragmentdailypager)
	{
		pager = fragmentdailypager;
	}

	public void onCommentReported(String s, int i, long l,
			DailyNewReportData.ReportCommentData reportcomment, boolean flag)
	{
	}

	public void onPraiseReported(String s, int i, long l,
			DailyNewReportData.ReportPraiseData reportpraise, boolean flag)
	{
	}

	public void onUnpraiseReported(String s, int i, long l,
			DailyNewReportData.ReportPraiseData reportpraise, boolean flag)
	{
	}
}
