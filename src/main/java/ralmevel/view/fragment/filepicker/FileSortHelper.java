/*
 * Holds one comparator per SortMethod, registered in the constructor, and returns the one for the
 * current method, which starts as name. Each comparator is built with a reference to this helper.
 */
package ralmevel.view.fragment.filepicker;

import java.util.Comparator;
import java.util.HashMap;

public class FileSortHelper {
    private HashMap comparators = new HashMap();
	private Comparator nameComparator = new ByNameComparator(this);
	private Comparator sizeComparator = new BySizeComparator(this);
	private Comparator dateComparator = new ByTimeDescComparator(this);
	private Comparator typeComparator = new ByTypeComparator(this);
	boolean ascending;
	private SortMethod sortMethod = SortMethod.name;

	public Comparator getComparator() {
		return (Comparator) comparators.get(sortMethod);
	}

	/**
	 * Reduces a long difference to -1, 0 or 1; a size difference of 5000000000 returns 1, whereas
	 * casting it to int would not keep its sign reliably.
	 */
	final int compareLong(long diff) {
		if (diff > 0l)
			return 1;
		if (diff < 0l)
			return -1;
		return 0;
	}

	public FileSortHelper() {
		super();
		comparators.put(SortMethod.name, nameComparator);
		comparators.put(SortMethod.size, sizeComparator);
		comparators.put(SortMethod.date, dateComparator);
		comparators.put(SortMethod.type, typeComparator);
	}

	// 当前排序的方法
	public enum SortMethod {
		// 名字排序，大小排序，修改时间排序，类型排序
		name, size, date, type
	}
}
