/*
 * Reply struct wrapping a single ReturnValue on tag 0. A null retVal writes nothing at all, and
 * readFrom decodes tag 0 through a static ReturnValue prototype built on first use.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

//添加一个项目到运营助手
public final class SCESecureAppAddOperaApp extends JceStruct {

	public ReturnValue retVal = null;

	public SCESecureAppAddOperaApp() {
	}

	public SCESecureAppAddOperaApp(ReturnValue retVal) {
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
