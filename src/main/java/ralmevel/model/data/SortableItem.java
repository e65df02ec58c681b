/*
 * Item ordered by timestamp alone; sortType and sortIndex play no part in the comparison.
 */
package ralmevel.model.data;

/**
 * 可排序项
 */
public class SortableItem implements Comparable {
	
	/** 时间戳 */
	public long timestamp = 0;
	/** 排序类型 */
	public int sortType = 0; 
	/** 排序索引 */
	public Integer sortIndex = null;
	
	public SortableItem() {
	}
	
	public SortableItem(long timestamp, int sortType, Integer sortIndex) {
		this.timestamp = timestamp;
		this.sortType = sortType;
		this.sortIndex = sortIndex;
	}
	
	@Override
	public int compareTo(Object obj) {
		// The cast means comparing with anything but a SortableItem throws ClassCastException.
		return compareByTimestamp((SortableItem)obj);
	}
	
	/**
	 * Orders by ascending timestamp. Equal
	 * timestamps return 0.
	 */
	public int compareByTimestamp(SortableItem another) {
		// Comparing instead of subtracting avoids overflow when the timestamps are far apart.
		return timestamp < another.timestamp ? -1 : (timestamp == another.timestamp ? 0 : 1);
	}
}
