/*
 * Reply struct holding only a ReturnValue on tag 0. writeTo emits nothing when it is null, and
 * readFrom decodes it through a static ReturnValue prototype shared by all instances.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SCESecureAppDelOperaApp extends JceStruct {

	public ReturnValue retVal = null;

	public SCESecureAppDelOperaApp() {
	}

	public SCESecureAppDelOperaApp(ReturnValue retVal) {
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
		retVal = (ReturnValue)_is.read(cache_retVal, 0, false);
	}

	static ReturnValue cache_retVal;
}
