/*
 * JCE response carrying just a ReturnValue at tag 0, written only when non-null.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SCESecureCorpChangeOwner extends JceStruct {

	static ReturnValue cachedRetVal;

	public ReturnValue retVal = null;

	public SCESecureCorpChangeOwner() {

	}

	public SCESecureCorpChangeOwner(ReturnValue retVal) {
		this.retVal = retVal;
	}

	@Override
	public void writeTo(JceOutputStream ojos) {
		if (null != retVal) {
			ojos.write(retVal, 0);
		}
	}

	@Override
	public void readFrom(JceInputStream jceis) {
		if (null == cachedRetVal) {
			cachedRetVal = new ReturnValue();
		}
		// cachedRetVal is only a type prototype, created on the first read and reused by every
		// later one; the read does not require tag 0 to be present.
		retVal = (ReturnValue) (jceis.read(cachedRetVal, 0, false));
	}
}
