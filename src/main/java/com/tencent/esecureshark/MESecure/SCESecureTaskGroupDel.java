/*
 * Carries a single optional ReturnValue struct under JCE tag 0. writeTo leaves it out when null,
 * and readFrom decodes it through a shared static ReturnValue template created on the first read.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SCESecureTaskGroupDel extends JceStruct {

	public ReturnValue retVal = null;

	public SCESecureTaskGroupDel() {
	}

	public SCESecureTaskGroupDel(ReturnValue retVal) {
		this.retVal = retVal;
	}

	public void writeTo(JceOutputStream _os) {
		if (null != retVal) {
			_os.write(retVal, 0);
		}
	}

	public void readFrom(JceInputStream _is) {
		if (null == cache_retVal) {
			cache_retVal = new ReturnValue();
		}
		this.retVal = (ReturnValue) _is.read(cache_retVal, 0, false);
	}

	static ReturnValue cache_retVal;
}
