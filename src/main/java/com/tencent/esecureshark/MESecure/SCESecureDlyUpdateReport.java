/*
 * Holds a reply made of a result value, a sync flag and a last-update time, encoded as JCE tags 0,
 * 1 and 2. writeTo and readFrom walk those tags in the same ascending order.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SCESecureDlyUpdateReport extends JceStruct {
	static ReturnValue cache_retVal = new ReturnValue();
	public ReturnValue retVal = null;

	/**
	 * With no tag 1 present, readFrom leaves this at its initial true.
	 */
	public boolean needSyn = true;

	public long sLastUpTime = 0L;

	public SCESecureDlyUpdateReport() {
	}

	public SCESecureDlyUpdateReport(ReturnValue retVal, boolean needSyn, long sLastUpTime) {
		this.retVal = retVal;
		this.needSyn = needSyn;
		this.sLastUpTime = sLastUpTime;
	}

	public void writeTo(JceOutputStream stream) {
		if (this.retVal != null)
			stream.write(this.retVal, 0);
		stream.write(this.needSyn, 1);
		stream.write(this.sLastUpTime, 2);
	}

	public void readFrom(JceInputStream stream) {
		this.retVal = ((ReturnValue) stream.read(cache_retVal, 0, false));
		this.needSyn = stream.read(this.needSyn, 1, false);
		this.sLastUpTime = stream.read(this.sLastUpTime, 2, false);
	}
}
