/*
 * Pairs a report item with its comment and praise lists, both empty at construction, and orders
 * entries newest first by submit date.
 */
package ralmevel.view.fragment.daily;

import com.tencent.esecureshark.MESecure.DGUDC_ReportItem;

import java.util.ArrayList;
import java.util.List;

public class ReportEntry implements Comparable
{
	public DGUDC_ReportItem			reportItem;

	public List						comments;										// 评论列表
	public List						praises;

	/**
	 * A non-ReportEntry argument fails the cast with ClassCastException.
	 */
	public int compareTo(Object another)
	{
		return compareSubmitDate((ReportEntry) another);
	}

	final FragmentDailyHistory	history;

	public ReportEntry(FragmentDailyHistory adapter)
	{
		this.history = adapter;
		comments = new ArrayList();
		praises = new ArrayList();
	}

	/**
	 * Sorts in descending order: with subDate 20 against 10 the result is -1, so the entry with 20
	 * comes first; equal dates give 0.
	 */
	public int compareSubmitDate(ReportEntry lhs)
	{
		return (reportItem.subDate == lhs.reportItem.subDate ? 0
				: (reportItem.subDate > lhs.reportItem.subDate ? -1 : 1));
	}

}
