/*
 * Implements DailyReportListener for the pager with empty comment, praise and unpraise callbacks,
 * so reported results are accepted and ignored. None of the callbacks reads the stored pager.
 */
package ralmevel.view.fragment.daily;

import ralmevel.controller.mgr.daily.DailyReportListener;
import ralmevel.model.data.DailyNewReportData;

class ReportInteractionAdapter implements DailyReportListener
{
	final FragmentDailyPager	pager;

	ReportInteractionAdapter(FragmentDailyPager fragment)
	{
		pager = fragment;
	}

	public void onCommentReported(String s, int i, long l,
			DailyNewReportData.ReportCommentData data, boolean needSyn)
	{
	}

	public void onPraiseReported(String s, int i, long l,
			DailyNewReportData.ReportPraiseData data, boolean needSyn)
	{
	}

	public void onUnpraiseReported(String s, int i, long l,
			DailyNewReportData.ReportPraiseData data, boolean needSyn)
	{
	}
}
