/*
 * Holds the reply to a check of whether initialisation was done, made of an optional result struct
 * (tag 0) and a flag (tag 1). The flag is always written, while the result is written only when it
 * is non-null.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 检查是否初始化回包
 */
public final class SCESecureDevCheckInit
    extends JceStruct
{

	public ReturnValue retVal = null;

	/**
	 * Defaults to true, and readFrom keeps true when tag 1 is missing on a fresh object.
	 */
	public boolean hadInit = true;

	public SCESecureDevCheckInit() {
	}

	public SCESecureDevCheckInit(ReturnValue retVal, boolean hadInit) {
		this.retVal = retVal;
		this.hadInit = hadInit;
	}

	public void writeTo(JceOutputStream outputStream) {
		if(this.retVal != null){
			outputStream.write(this.retVal, 0);
		}
		outputStream.write(this.hadInit, 1);
	}

	static ReturnValue cache_retVal = null;

	public void readFrom(JceInputStream inputStream) {
		// Although it is reached through this, the prototype is static and therefore shared by
		// every instance.
		if(this.cache_retVal == null)
		{
			this.cache_retVal = new ReturnValue();
		}
		this.retVal = (ReturnValue) inputStream.read(this.cache_retVal, 0, false);

		this.hadInit = inputStream.read(this.hadInit, 1, false);
	}
}
