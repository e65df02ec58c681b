/*
 * Holds the reply to an initialisation request, made of one optional result struct that is written
 * under tag 0 when set and read from tag 0 as optional.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 初始化回包
 */
public final class SCESecureDevInit
    extends JceStruct
{

	public ReturnValue retVal = null;

	public SCESecureDevInit() {
	}

	public SCESecureDevInit(ReturnValue retVal) {
		this.retVal = retVal;
	}

	public void writeTo(JceOutputStream outputStream) {
		if(this.retVal != null){
			outputStream.write(this.retVal, 0);
		}
	}

	static ReturnValue cache_retVal = null;

	public void readFrom(JceInputStream inputStream) {
		// Although it is accessed through this, the prototype is a static field shared by all
		// instances and created on the first read.
		if(this.cache_retVal == null)
		{
			this.cache_retVal = new ReturnValue();
		}
		this.retVal = (ReturnValue) inputStream.read(this.cache_retVal, 0, false);
	}
}
