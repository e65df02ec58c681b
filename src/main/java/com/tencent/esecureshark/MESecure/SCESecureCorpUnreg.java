/*
 * Holds the reply to an unregister request, whose only field is an optional result struct. It is
 * written under tag 0 when it is non-null and read back from tag 0 as optional.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 解注册回包
 */
public final class SCESecureCorpUnreg
    extends JceStruct
{

	public ReturnValue retVal = null;

	public SCESecureCorpUnreg() {
	}

	public SCESecureCorpUnreg(ReturnValue retVal) {
		this.retVal = retVal;
	}

	public void writeTo(JceOutputStream outputStream) {
		if(this.retVal != null){
			outputStream.write(this.retVal, 0);
		}
	}

	static ReturnValue cache_retVal = null;

	public void readFrom(JceInputStream inputStream) {
		// A prototype shared by all instances is built on the first call and tells the stream that
		// tag 0 is a ReturnValue.
		if(cache_retVal == null)
		{
			cache_retVal = new ReturnValue();
		}
		this.retVal = (ReturnValue) inputStream.read(cache_retVal, 0, false);
	}
}
