/*
 * Orders notice entries through Comparable: entries with a different hidden state are ordered
 * hidden first, and entries with the same hidden state are ordered by sortOrder.
 */
package ralmevel.model.data;

public final class AppNotice implements Comparable
{
	public int id;

	public int parentId;

	public int type;

	public String name;

	public String code;

	public String keyword = "";

	public String description = "";

	public int level;

	public int order;

	public int count = 0;

	public String path;

	public String iconUrl;

	public String localPath;

    public int sortOrder = 0;

    // 是否在隐藏列表
    public boolean hidden = false;

    public boolean visible = true;

    public int flags = 2;

	@Override
	public int compareTo(Object another)
	{
		// Passing anything other than an AppNotice makes the cast throw ClassCastException.
		return this.compareSortKey((AppNotice) another);
	}

	/*
	 * Items with the same hidden state are ordered by sortOrder; hidden items come first.
	 */
	public int compareSortKey(AppNotice item)
	{
		int result = 0;

		// A null item compares as equal and gives 0.
		if (item != null)
		{
			if ((item.hidden && this.hidden) || (!item.hidden && !this.hidden))
			{
				if (this.sortOrder != item.sortOrder)
				{
					// Example: both visible, sortOrder 3 against 5, gives -2, so this entry sorts
					// first; equal sortOrder values fall through to 0.
					return this.sortOrder - item.sortOrder;
				}
			}
			else
			{
				if (this.hidden && !item.hidden)
				{
					result = -1;
				}
				else if (!this.hidden && item.hidden)
				{
					result = 1;
				}
			}
		}

		return result;
	}
}
