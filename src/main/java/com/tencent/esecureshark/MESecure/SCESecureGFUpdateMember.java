/*
 * Holds a reply with only a result value, encoded as JCE tag 0. The ReturnValue template is
 * created on the first readFrom and then reused, and a null value is not written.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SCESecureGFUpdateMember extends JceStruct {
	static ReturnValue cache_retVal;
	public ReturnValue retVal = null;

	public SCESecureGFUpdateMember() {
	}

	public SCESecureGFUpdateMember(ReturnValue retVal) {
		this.retVal = retVal;
	}

	public void writeTo(JceOutputStream stream) {
		if (this.retVal != null)
			stream.write(this.retVal, 0);
	}

	public void readFrom(JceInputStream stream) {
		if (cache_retVal == null)
			cache_retVal = new ReturnValue();
		this.retVal = ((ReturnValue) stream.read(cache_retVal,
				0, false));
	}
}
