/*
 * Holds a reply made of a result value and three lists of report, comment and praise items,
 * encoded as JCE tags 0 to 3. The static blocks build one-element template lists, and the single
 * item in each tells the reader which element type that list holds. readFrom hands these templates
 * to the stream, and writeTo writes only the fields that are not null.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SCESecureDlyGetUserDailyContent extends JceStruct {
	static ReturnValue cache_retVal = new ReturnValue();
	public ReturnValue retVal = null;

	/**
	 * This list serves only as a template: the DGUDC_ReportItem added below marks the element type
	 * for tag 1.
	 */
	static ArrayList cache_report = new ArrayList();

	static {
		DGUDC_ReportItem reportItem = new DGUDC_ReportItem();
		cache_report.add(reportItem);
	}

	public ArrayList report = null;

	static ArrayList cache_comment;

	static {
		cache_comment = new ArrayList();

		DGUDC_CommentItem commentItem = new DGUDC_CommentItem();
		cache_comment.add(commentItem);
	}

	public ArrayList comment = null;

	static ArrayList cache_praise;

	static {
		cache_praise = new ArrayList();

		DGUDC_PraiseItem praiseItem = new DGUDC_PraiseItem();
		cache_praise.add(praiseItem);
	}

	public ArrayList praise = null;

	public SCESecureDlyGetUserDailyContent() {
	}

	public SCESecureDlyGetUserDailyContent(ReturnValue retVal,
			ArrayList report, ArrayList comment,
			ArrayList praise) {
		this.retVal = retVal;
		this.report = report;
		this.comment = comment;
		this.praise = praise;
	}

	public void writeTo(JceOutputStream stream) {
		if (this.retVal != null)
			stream.write(this.retVal, 0);
		if (this.report != null)
			stream.write(this.report, 1);
		if (this.comment != null)
			stream.write(this.comment, 2);
		if (this.praise != null)
			stream.write(this.praise, 3);
	}

	/**
	 * Tags are read in the same ascending order that writeTo writes them, because the reader scans
	 * forward to find each tag.
	 */
	public void readFrom(JceInputStream stream) {
		this.retVal = ((ReturnValue) stream.read(cache_retVal,
				0, false));
		this.report = ((ArrayList) stream.read(cache_report, 1,
				false));

		this.comment = ((ArrayList) stream.read(cache_comment, 2,
				false));

		this.praise = ((ArrayList) stream.read(cache_praise, 3,
				false));
	}
}
