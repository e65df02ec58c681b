/*
 * Wraps a single return value as a JCE struct: writeTo writes it under tag 0 only when it is
 * non-null, and readFrom reads tag 0 as optional, using the static instance as a type template.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SCESecureUserFavoriteAdd extends JceStruct{

	static ReturnValue cache_retVal = new ReturnValue();
	public ReturnValue retVal = null;

	public SCESecureUserFavoriteAdd() {
	}

	public SCESecureUserFavoriteAdd(ReturnValue retVal) {
		this.retVal = retVal;
	}

	public void writeTo(JceOutputStream stream) {
		if (null != this.retVal) {
			stream.write(this.retVal, 0);
		}
	}

	public void readFrom(JceInputStream stream) {
		this.retVal = (ReturnValue) stream.read(cache_retVal, 0, false);
	}
}
