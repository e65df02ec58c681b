/*
 * Handles a comment update result from the pager's search. An error is shown as a message. On
 * success the new comment goes first in the member's list, the input is cleared, the adapter
 * redraws and the comments are refreshed.
 */
package ralmevel.view.fragment.daily;

import ralmevel.controller.mgr.BaseManager;
import ralmevel.model.data.DailyNewReportData;
import ralmevel.view.view.lock.FileUtils;

class SearchCommentCallback extends ReportCallbackAdapter
{
	final SearchListener listener;

	SearchCommentCallback(SearchListener listener)
	{
		super(listener.pager);
		this.listener = listener;
	}

	@Override
	public void onCommentUpdated(String err, int index, long daily_id,
			DailyNewReportData.ReportCommentData item, boolean bAdd)
	{
		if (FileUtils.isNotBlank(err))
		{
			this.listener.pager.showMessage(err);
			return;
		}

		// Index 0 puts the new comment at the top of the list.
		this.listener.pager.member.ReportComments.add(0, item);
		this.listener.pager.commentInput.setText("");
		this.listener.pager.adapter.notifyDataSetChanged();
		// The refresh uses the same daily, search time and member as the search that led here.
		BaseManager.getInstance().refreshComments(this.listener.pager.daily.DailyId, this.listener.pager.timeInfo.SearchTime, this.listener.pager.member.MemberId);
	}
}
