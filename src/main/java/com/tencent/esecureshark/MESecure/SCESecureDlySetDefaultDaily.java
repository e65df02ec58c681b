/*
 * Holds a reply that carries only a result value under JCE tag 0. writeTo writes nothing when the
 * value is null, and readFrom decodes the tag using the static ReturnValue template.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SCESecureDlySetDefaultDaily extends JceStruct {
	static ReturnValue cache_retVal = new ReturnValue();
	public ReturnValue retVal = null;

	public SCESecureDlySetDefaultDaily() {
	}

	public SCESecureDlySetDefaultDaily(ReturnValue retVal) {
		this.retVal = retVal;
	}

	public void writeTo(JceOutputStream stream) {
		if (this.retVal != null)
			stream.write(this.retVal, 0);
	}

	public void readFrom(JceInputStream stream) {
		this.retVal = ((ReturnValue) stream.read(cache_retVal,
				0, false));
	}
}
