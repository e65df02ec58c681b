/*
 * Carries a return value and an int user id under JCE tags 0 and 1. The return value is written
 * only when non-null, and the int is always written.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SCESecureUserFindByWXId extends JceStruct{

	static ReturnValue cache_retVal = new ReturnValue();
	public ReturnValue retVal = null;
	public int userId = 0;

	public SCESecureUserFindByWXId() {
	}

	public SCESecureUserFindByWXId(ReturnValue retVal, int userId) {
		this.retVal = retVal;
		this.userId = userId;
	}

	public void writeTo(JceOutputStream stream) {
		if (null != this.retVal) {
			stream.write(this.retVal, 0);
		}

		stream.write(this.userId, 1);
	}

	public void readFrom(JceInputStream stream) {
		this.retVal = (ReturnValue) stream.read(cache_retVal, 0, false);

		// If tag 1 is missing, the current userId is kept, so a new object reads back 0.
		this.userId = stream.read(this.userId, 1, false);
	}
}
