package ralmevel.model.data;

import java.io.Serializable;

/**
 * An installed app of the current corp user: a row of the app provider (AppInfoDao). Sorted by
 * position.
 */
public class AppInfo implements Serializable, Comparable {
	public int cid;
	public int uid;
	public String deviceId;
	public int appId;
	public String appAlias;
	public int appAliasMd5;
	public String name;
	public String iconId;
	public String iconUrl;
	public String path;
	public int expireFlag;
	public int isNewApp;
	public String iconLocalPath;
	public String localPath;
	public String welcome;
	public boolean receiveLock;
	public boolean receivePush;
	public boolean locked;
	public boolean checked;
	public boolean pushClosed;
	public int position;
	public int appOperaType;

	@Override
	public int compareTo(Object another) {
		return position - ((AppInfo) another).position;
	}
}
