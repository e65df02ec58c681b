/*
 * Loads up to the fragment's page size of stored notices for the current corp and user from the
 * local database and replaces the fragment's list with them. It then refreshes the adapter and
 * asks the fragment to request notices.
 */
package ralmevel.view.fragment.corpnotification;

import java.util.ArrayList;
import java.util.List;

import ralmevel.model.session.UserSession;
import ralmevel.model.data.CorpNotice;
import ralmevel.model.database.NotificationDao;

class CorpNoticeLoader implements Runnable
{
	CorpNoticeLoader(FragmentCorpNoticeList parent) {
		this.noticeList = parent;
	}
	final FragmentCorpNoticeList noticeList;

	@Override
	public void run()
	{
		NotificationDao.getInstance(noticeList.getActivity()).open();
		List<CorpNotice> notices = NotificationDao.getInstance(noticeList.getActivity()).getNotifications(noticeList.pageSize,
				String.valueOf(UserSession.getInstance().corpId), String.valueOf(UserSession.getInstance().userId));
		// A null or empty result leaves the existing list untouched instead of clearing it.
		if (notices != null && notices.size() > 0)
		{
			if (noticeList.notices == null)
				noticeList.notices = new ArrayList<CorpNotice>();
			else
				noticeList.notices.clear();
			noticeList.notices.addAll(notices);
		}
		NotificationDao.getInstance(noticeList.getActivity()).close();
		noticeList.noticeAdapter.notifyDataSetChanged();
		noticeList.requestNotices();
	}
}
