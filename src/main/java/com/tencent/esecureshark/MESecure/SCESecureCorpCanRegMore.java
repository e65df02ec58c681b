/*
 * JCE response with a single optional field, a ReturnValue at tag 0.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SCESecureCorpCanRegMore extends JceStruct {

	static ReturnValue cachedRetVal;

	public ReturnValue retVal = null;

	public SCESecureCorpCanRegMore() {

	}

	public SCESecureCorpCanRegMore(ReturnValue retVal) {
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
		// Decoding goes through the static prototype shared by all instances; if tag 0 is absent,
		// no exception is thrown.
		retVal = (ReturnValue) (jceis.read(cachedRetVal, 0, false));
	}
}
