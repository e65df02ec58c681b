/*
 * Holds a reply made of a result value and a list of report counts, encoded as JCE tags 0 and 1.
 * Each of the two is left out of the output when it is null.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SCESecureDlyStatisticReport extends JceStruct {
	static ReturnValue cache_retVal = new ReturnValue();
	public ReturnValue retVal = null;

	/**
	 * The single DSR_ReportCount added below only tells the reader the element type for the tag 1
	 * list.
	 */
	static ArrayList cache_statistic = new ArrayList();

	static {
		DSR_ReportCount reportCount = new DSR_ReportCount();
		cache_statistic.add(reportCount);
	}

	public ArrayList statistic = null;

	public SCESecureDlyStatisticReport() {
	}

	public SCESecureDlyStatisticReport(ReturnValue retVal,
			ArrayList statistic) {
		this.retVal = retVal;
		this.statistic = statistic;
	}

	public void writeTo(JceOutputStream stream) {
		if (this.retVal != null)
			stream.write(this.retVal, 0);
		if (this.statistic != null)
			stream.write(this.statistic, 1);
	}

	/**
	 * Tag 0 is read before tag 1, matching the order in which writeTo emits them.
	 */
	public void readFrom(JceInputStream stream) {
		this.retVal = ((ReturnValue) stream.read(cache_retVal,
				0, false));
		this.statistic = ((ArrayList) stream.read(cache_statistic,
				1, false));
	}
}
