package ralmevel.view.fragment.daily;

import ralmevel.controller.mgr.BaseManager;
import ralmevel.model.data.DailyNewReportData;
import ralmevel.view.view.lock.StringUtils;

class CommentSubmitCallback extends ReportInteractionAdapter
{
	final CommentInputListener	parent;

	CommentSubmitCallback(CommentInputListener commentinputlistener)
	{
		super(commentinputlistener.pager);
		parent = commentinputlistener;
	}

	/**
	 * On error, shows the message and keeps the input. On success, adds the comment locally,
	 * clears the input, redraws the list, then asks the manager to refresh the report.
	 */
	public void onCommentReported(String error, int dailyType, long reportUId,
			DailyNewReportData.ReportCommentData comment, boolean isSubmit)
	{
		if (StringUtils.isNotEmpty(error))
		{
			parent.pager.showError(error);
		}
		else
		{
			parent.pager.selectedReport.comments.add(comment);
			parent.pager.commentInput.setText("");
			parent.pager.reportAdapter.notifyDataSetChanged();
			BaseManager.getDailyNewManager().refreshReport(FragmentDaily.currentDaily.DailyId,
					FragmentDaily.dailyPosition.uid, parent.pager.selectedReport.reportTime);
		}
	}
}
