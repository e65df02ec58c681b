/*
 * One history row: a report plus its comments and praises, which start as empty lists. Rows sort
 * by report date, newest first.
 */
package ralmevel.view.fragment.daily;

import com.tencent.esecureshark.MESecure.DGUDC_ReportItem;

import java.util.ArrayList;
import java.util.List;

public class ReportItemHolder implements Comparable {
	public DGUDC_ReportItem report;
	public List comments;
	public List praises;
	final FragmentDailyHistory fragment;

	@Override
	public int compareTo(Object object) {
		return compareDate((ReportItemHolder) object);
	}

	public ReportItemHolder(FragmentDailyHistory dailyHistory) {
		comments = new ArrayList();
		praises = new ArrayList();
		fragment = dailyHistory;
	}

	/**
	 * Descending by subDate: this 20 against other 10 gives -1, so this comes first, and equal
	 * dates give 0. Both reports must be non-null.
	 */
	public int compareDate(ReportItemHolder holder) {
		return report.subDate != holder.report.subDate ? holder.report.subDate <= report.subDate ? -1
				: 1
				: 0;
	}
}
