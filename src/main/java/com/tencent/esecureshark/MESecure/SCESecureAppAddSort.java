/*
 * Reply struct pairing a ReturnValue on tag 0 with a long application id on tag 1. The id is
 * always written and retVal only when non-null; readFrom decodes retVal through a static prototype
 * created once.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SCESecureAppAddSort extends JceStruct {

	public ReturnValue retVal = null; //返回结果
	public long id = 0L;             //应用id

	public SCESecureAppAddSort() {

	}

	public SCESecureAppAddSort(ReturnValue retVal, long id) {
		this.retVal = retVal;
		this.id = id;
	}

	public void writeTo(JceOutputStream _os) {
		if (null != retVal) {
			_os.write(retVal, 0);
		}
		_os.write(id, 1);
	}

	public void readFrom(JceInputStream _is) {
		if (null == cache_retVal) {
			cache_retVal = new ReturnValue();
		}
		retVal = (ReturnValue)_is.read(cache_retVal, 0, false);
		id = _is.read(id, 1, false);
	}

	static ReturnValue cache_retVal;
}
