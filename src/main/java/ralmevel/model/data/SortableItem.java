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
		return compareByTimestamp((SortableItem)obj);
	}
	
	/**
	 * Orders by ascending timestamp. Only the sign of the difference is tested, so equal
	 * timestamps return 1.
	 */
	public int compareByTimestamp(SortableItem another) {
		return (another.timestamp - timestamp > 0) ? -1 : 1;
	}
}
