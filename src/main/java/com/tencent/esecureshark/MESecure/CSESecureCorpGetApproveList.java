/*
 * Encodes a query with a time range, a position and count, a status, a sort flag and a CommonInput
 * as a JCE struct. Unlike most structs here, CommonInput sits at tag 4 rather than tag 0, after
 * the two long times at tags 0 and 1 and the two ints at tags 2 and 3. readFrom mirrors writeTo
 * tag for tag.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureCorpGetApproveList extends JceStruct {
	static CommonInput cachedComInput;
	static int cachedStatus;

	public long beginUnixTime = 0L;
	public long endUnixTime = 0L;
	public int beginPos = 0;
	public int maxReturn = 0;
	public CommonInput comInput = null;
	public int status = 0;
	/**
	 * Defaults to true, and readFrom passes the current value as the fallback, so a stream without
	 * tag 6 decodes with isAsc true.
	 */
	public boolean isAsc = true;

	public CSESecureCorpGetApproveList() {
	}

	public CSESecureCorpGetApproveList(long beginUnixTime, long endUnixTime,
			int beginPos, int maxReturn, CommonInput comInput, int status,
			boolean isAsc) {
		this.beginUnixTime = beginUnixTime;
		this.endUnixTime = endUnixTime;
		this.beginPos = beginPos;
		this.maxReturn = maxReturn;
		this.comInput = comInput;
		this.status = status;
		this.isAsc = isAsc;
	}

	public void writeTo(JceOutputStream jceoutputstream) {
		jceoutputstream.write(beginUnixTime, 0);
		jceoutputstream.write(endUnixTime, 1);
		jceoutputstream.write(beginPos, 2);
		jceoutputstream.write(maxReturn, 3);
		if (comInput != null) {
			jceoutputstream.write(comInput, 4);
		}
		jceoutputstream.write(status, 5);
		jceoutputstream.write(isAsc, 6);
	}

	public void readFrom(JceInputStream jceinputstream) {
		beginUnixTime = jceinputstream.read(beginUnixTime, 0, false);
		endUnixTime = jceinputstream.read(endUnixTime, 1, false);
		beginPos = jceinputstream.read(beginPos, 2, false);
		maxReturn = jceinputstream.read(maxReturn, 3, false);
		if (cachedComInput == null) {
			cachedComInput = new CommonInput();
		}
		comInput = ((CommonInput) jceinputstream
				.read(cachedComInput, 4, false));
		status = jceinputstream.read(status, 5, false);
		isAsc = jceinputstream.read(isAsc, 6, false);
	}
}
