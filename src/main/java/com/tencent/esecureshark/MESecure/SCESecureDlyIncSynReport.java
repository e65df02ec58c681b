/*
 * Holds an incremental sync reply: a result value, lists of new report, comment, praise and
 * summary items, and an update time, encoded as JCE tags 0 to 5. Each list has a static
 * one-element template whose item fixes the decoded element type. readFrom passes those templates
 * to the stream, and writeTo skips any field that is null. The tags run report 1, comment 2,
 * praise 3, time 4 and summary 5, even though incSummary is declared last.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SCESecureDlyIncSynReport extends JceStruct {
	static ReturnValue cache_retVal = new ReturnValue();
	public ReturnValue retVal = null;

	static ArrayList cache_incReport = new ArrayList();

	static {
		DISR_ReportItem reportItem = new DISR_ReportItem();
		cache_incReport.add(reportItem);
	}

	public ArrayList incReport = null;

	static ArrayList cache_incComment;

	static {
		cache_incComment = new ArrayList();

		DISR_CommentItem commentItem = new DISR_CommentItem();
		cache_incComment.add(commentItem);
	}

	public ArrayList incComment = null;

	static ArrayList cache_incPraise;

	static {
		cache_incPraise = new ArrayList();

		DISR_PraiseItem praiseItem = new DISR_PraiseItem();
		cache_incPraise.add(praiseItem);
	}

	public ArrayList incPraise = null;

	/**
	 * Because this field is a primitive, writeTo always emits it under tag 4, even when it holds
	 * the default 0.
	 */
	public long updateTime = 0L;

	static ArrayList cache_incSummary;

	static {
		cache_incSummary = new ArrayList();

		DISR_SummaryItem summaryItem = new DISR_SummaryItem();
		cache_incSummary.add(summaryItem);
	}

	public ArrayList incSummary = null;

	public SCESecureDlyIncSynReport() {
	}

	public SCESecureDlyIncSynReport(ReturnValue retVal,
			ArrayList incReport, ArrayList incComment,
			ArrayList incPraise, long updateTime,
			ArrayList incSummary) {
		this.retVal = retVal;
		this.incReport = incReport;
		this.incComment = incComment;
		this.incPraise = incPraise;
		this.updateTime = updateTime;
		this.incSummary = incSummary;
	}

	public void writeTo(JceOutputStream stream) {
		if (this.retVal != null)
			stream.write(this.retVal, 0);
		if (this.incReport != null)
			stream.write(this.incReport, 1);
		if (this.incComment != null)
			stream.write(this.incComment, 2);
		if (this.incPraise != null)
			stream.write(this.incPraise, 3);
		// Written unconditionally between the list tags so that the tag sequence stays ascending.
		// On read, a missing tag 4 keeps the current value, because that value is passed as the
		// default.
		stream.write(this.updateTime, 4);
		if (this.incSummary != null)
			stream.write(this.incSummary, 5);
	}

	public void readFrom(JceInputStream stream) {
		this.retVal = ((ReturnValue) stream.read(cache_retVal,
				0, false));
		this.incReport = ((ArrayList) stream.read(cache_incReport,
				1, false));

		this.incComment = ((ArrayList) stream.read(
				cache_incComment, 2, false));

		this.incPraise = ((ArrayList) stream.read(cache_incPraise,
				3, false));
		this.updateTime = stream
				.read(this.updateTime, 4, false);

		this.incSummary = ((ArrayList) stream.read(
				cache_incSummary, 5, false));
	}
}
