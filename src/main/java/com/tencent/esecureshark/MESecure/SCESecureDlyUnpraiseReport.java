/*
 * Holds a reply with a result value, a sync flag and a last-update time under JCE tags 0 to 2.
 * Only a null result value is skipped when writing.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SCESecureDlyUnpraiseReport extends JceStruct {
	static ReturnValue cache_retVal = new ReturnValue();
	public ReturnValue retVal = null;

	public boolean needSyn = true;

	public long sLastUpTime = 0L;

	public SCESecureDlyUnpraiseReport() {
	}

	public SCESecureDlyUnpraiseReport(ReturnValue retVal,
			boolean needSyn, long sLastUpTime) {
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
		this.retVal = ((ReturnValue) stream.read(cache_retVal,
				0, false));
		// The current flag is passed as the default, so a missing tag 1 keeps the initial true on
		// a new instance.
		this.needSyn = stream.read(this.needSyn, 1, false);
		this.sLastUpTime = stream.read(this.sLastUpTime, 2, false);
	}
}
