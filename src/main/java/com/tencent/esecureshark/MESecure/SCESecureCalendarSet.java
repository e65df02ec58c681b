/*
 * Response to a calendar update in JCE form, holding only a ReturnValue at tag 0.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 设置日历设置
 */
public final class SCESecureCalendarSet extends JceStruct {

	static ReturnValue cachedRetVal;

	public ReturnValue retVal = null;

	public SCESecureCalendarSet() {

	}

	public SCESecureCalendarSet(ReturnValue retVal) {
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
		// Tag 0 is read as optional, so its absence does not throw; cachedRetVal serves only as a
		// type prototype shared by all instances.
		retVal = (ReturnValue) (jceis.read(cachedRetVal, 0, false));
	}
}
