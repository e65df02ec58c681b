package ralmevel.view.fragment.daily;

import java.io.Serializable;

/**
 * Which daily, and which period of it, FragmentDaily shows when it opens: the daily id and the
 * period start (seconds) to jump to.
 */
public class DailyTarget implements Serializable {
	public long id;
	public long searchTime;

	public DailyTarget(long id, long searchTime) {
		this.id = id;
		this.searchTime = searchTime;
	}
}
