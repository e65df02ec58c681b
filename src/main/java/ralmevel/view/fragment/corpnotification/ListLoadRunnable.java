/*
 * Loads stored notices for the session's corp and user from the local notification database, up to
 * the fragment's page size. It replaces the fragment's notices with them, refreshes the adapter,
 * and then starts the fragment's own loadNotices.
 */
package ralmevel.view.fragment.corpnotification;

import java.util.ArrayList;
import java.util.List;

import ralmevel.model.data.DailyNewItem;
import ralmevel.model.database.NotificationDao;
import ralmevel.model.session.UserSession;

class ListLoadRunnable implements Runnable {
	ListLoadRunnable(FragmentCorpNoticeList outer) {
		this.outer = outer;
	}

	final FragmentCorpNoticeList outer;

	@Override
	public void run() {
		NotificationDao.getInstance(outer.getActivity()).open();
		List<DailyNewItem> notices = NotificationDao.getInstance(
				outer.getActivity()).queryNotices(outer.pageSize,
				String.valueOf(UserSession.getInstance().corpId),
				String.valueOf(UserSession.getInstance().userId));
		// A null or empty query result leaves the existing list untouched instead of clearing it.
		if (notices != null && notices.size() > 0) {
			if (outer.notices == null) {
				outer.notices = new ArrayList<DailyNewItem>();
			} else {
				outer.notices.clear();
			}
			outer.notices.addAll(notices);
		}
		NotificationDao.getInstance(outer.getActivity()).close();
		outer.adapter.notifyDataSetChanged();

		outer.loadNotices();
	}
}
