/*
 * Holds a reply with a result value under JCE tag 0 and a numeric RId under tag 1. The RId is
 * always written, even when it is 0, and the ReturnValue template is created on the first
 * readFrom.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SCESecureGFRelease extends JceStruct {
	static ReturnValue cache_retVal;
	public ReturnValue retVal = null;

	public long RId = 0L;

	public SCESecureGFRelease() {
	}

	public SCESecureGFRelease(ReturnValue retVal, long rId) {
		this.retVal = retVal;
		this.RId = rId;
	}

	public void writeTo(JceOutputStream stream) {
		if (this.retVal != null)
			stream.write(this.retVal, 0);
		stream.write(this.RId, 1);
	}

	public void readFrom(JceInputStream stream) {
		if (cache_retVal == null)
			cache_retVal = new ReturnValue();
		this.retVal = ((ReturnValue) stream.read(cache_retVal,
				0, false));
		// Passing the current RId as the default keeps it unchanged when tag 1 is missing.
		this.RId = stream.read(this.RId, 1, false);
	}
}
