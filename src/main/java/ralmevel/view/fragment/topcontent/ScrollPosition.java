/*
 * Stores horizontal and vertical scroll offsets plus an enabled flag, defaulting true.
 */
package ralmevel.view.fragment.topcontent;

public class ScrollPosition {
	public boolean enabled = true;
	public int scrollX, scrollY;

	public ScrollPosition() {
	}

	public ScrollPosition(int x, int y) {
		this.scrollX = x;
		this.scrollY = y;
	}
}
