/*
 * Wraps a single optional ReturnValue struct at JCE tag 0. writeTo omits it when null, and
 * readFrom decodes it with a lazily created static template shared across instances.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SCESecureTaskMembersModify extends JceStruct {

	public ReturnValue retVal = null;

	public SCESecureTaskMembersModify() {
	}

	public SCESecureTaskMembersModify(ReturnValue retVal) {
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
