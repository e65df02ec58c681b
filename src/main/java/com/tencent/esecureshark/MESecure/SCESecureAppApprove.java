/*
 * Reply struct pairing a ReturnValue on tag 0 with a long appid on tag 1. appid is always written
 * and retVal only when non-null; readFrom decodes retVal through a static prototype created on
 * first use.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SCESecureAppApprove extends JceStruct {

	public ReturnValue retVal = null;
	public long appid = 0;

	public SCESecureAppApprove() {

	}

	public SCESecureAppApprove(ReturnValue retVal, long appid) {
		this.retVal = retVal;
		this.appid = appid;
	}

	public void writeTo(JceOutputStream _os) {
		if (null != retVal) {
			_os.write(retVal, 0);
		}
		_os.write(appid, 1);
	}

	public void readFrom(JceInputStream _is) {
		if (null == cache_retVal) {
			cache_retVal = new ReturnValue();
		}
		retVal = (ReturnValue)_is.read(cache_retVal, 0, false);
		appid = _is.read(appid, 1, false);
	}

	static ReturnValue cache_retVal;
}
