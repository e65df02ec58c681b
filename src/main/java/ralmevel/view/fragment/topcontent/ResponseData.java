/*
 * Carries a name, count, total, hasMore flag and a raw item list.
 */
package ralmevel.view.fragment.topcontent;

import java.util.List;

public class ResponseData {
	public String name;
	public int count;
	public int total;
	public boolean hasMore;
	public List items;
}
