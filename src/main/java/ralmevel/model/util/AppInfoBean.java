package ralmevel.model.util;

/**
 * One item of the home message list: a row of the "Message" table (MessageDao, columns in
 * MessageColumns) plus what the list and the push managers keep on it in memory. Items are equal
 * when their ids are; the list sorts pinned items first, then the newest first.
 */
public class AppInfoBean implements Comparable<AppInfoBean> {
	// stored columns
	public int id;
	public String alias;
	public Object image;
	public String title;
	public String summary;
	public String path;
	public long unixTime;
	public boolean show;
	public int count;
	public boolean hide;
	public boolean top;
	public String pushContext;
	public long sysNoticeId;

	// derived on read (IdListUtil.getIconPath), not stored
	public String iconPath;

	// in memory only: icon (a file path String or a drawable id Integer) and its variants
	public Object icon;
	public Object disabledIcon;
	public Object corpIcon;
	public Object themedIcon;
	/** Time of the latest message; null shows no time. */
	public Long time;
	/** Runs when the item is tapped. */
	public Runnable intent;
	public Runnable action;
	public String name;
	public String appKey;
	public String packageName;
	public String remark;
	public String context;
	public String customer;
	public String content;
	public String message;
	public String url;
	public String launchUrl;
	public String sound;
	public int noticeId;
	public int type;
	public int unreadCount;
	public long notificationId;
	public long msgId;
	public long installTime;
	public boolean notify;
	public boolean hasUnread;
	public boolean pinned;
	public boolean read;
	/** Deleted items stay known to ItemCache by id but leave the list. */
	public boolean deleted;

	private boolean isPinned() {
		return top || pinned;
	}

	private long sortTime() {
		return time != null ? time.longValue() : unixTime;
	}

	@Override
	public int compareTo(AppInfoBean another) {
		if (isPinned() != another.isPinned()) {
			return isPinned() ? -1 : 1;
		}
		long a = sortTime();
		long b = another.sortTime();
		return a == b ? 0 : (a > b ? -1 : 1);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof AppInfoBean && ((AppInfoBean) o).id == id;
	}

	@Override
	public int hashCode() {
		return id;
	}
}
