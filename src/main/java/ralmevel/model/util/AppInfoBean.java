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
	public Long unixTime;
	public boolean show;
	public int count;
	public boolean hide;
	public boolean top;
	public String pushContext;
	public long sysNoticeId;

	// derived on read (IdListUtil.getIconPath), not stored
	public String iconPath;

	// in memory only: variants of image (a file path String or a drawable id Integer)
	public Object disabledIcon;
	public Object corpIcon;
	public Object themedIcon;
	/** Runs when the item is tapped. */
	public Runnable intent;
	public String remark;
	public String message;
	public String url;
	public String launchUrl;
	public String sound;
	public int type;
	public long installTime;
	public boolean read;

	private boolean isPinned() {
		return top;
	}

	private long sortTime() {
		return unixTime != null ? unixTime.longValue() : 0L;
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
