/*
 * Carries one optional ReturnValue under JCE tag 0, written only when set. It is read back through
 * a static ReturnValue template that every instance shares after the first read.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 插入
 */
public final class SCESecureTaskInsert extends JceStruct {

	public ReturnValue retVal = null;

	public SCESecureTaskInsert() {
	}

	public SCESecureTaskInsert(ReturnValue retVal) {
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
