/*
 * Handles the reply to a comment posted through CommentInputListener. A non-empty error string is
 * shown as a message; otherwise the new comment is added to the selected report, the input and
 * cached draft are cleared, and the list is redrawn before the pager reloads.
 */
package ralmevel.view.fragment.daily;

import ralmevel.controller.mgr.BaseManager;
import ralmevel.model.data.DailyNewReportData;
import ralmevel.view.view.lock.StringUtils;

class CommentSubmitCallback extends ReportCallbackAdapter
{
	final CommentInputListener	parent;

	CommentSubmitCallback(CommentInputListener listener)
	{
		super(listener.pager);
		parent = listener;
	}

	public void onCommentUpdated(String error, int dailyType, long reportUId,
			DailyNewReportData.ReportCommentData comment, boolean isSubmit)
	{
		if (StringUtils.isNotEmpty(error))
		{
			parent.pager.showMessage(error);
		}
		else
		{
			// The comment is added locally first so the list shows it at once, while loadData
			// fetches the full state.
			parent.pager.selectedReport.comments.add(comment);
			parent.pager.inputPopup.setInputText("");
			BaseManager.getDailyNewManager().removeCommentCache(parent.pager.dailyData.DailyId,
					parent.pager.searchData.SearchTime, parent.pager.selectedReport.memberId);
			parent.pager.adapter.notifyDataSetChanged();
			parent.pager.loadData();
		}
	}
}
