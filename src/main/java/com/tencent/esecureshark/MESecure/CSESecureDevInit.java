/*
 * Sends a CommonInput at tag 0 and a pushToken string at tag 1. Each is left out of the output
 * when null, and readFrom decodes both back by tag.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureDevInit extends JceStruct
{
	public CommonInput comInput = null;
	/**
	 * Starts as an empty string, so an instance built with the no-argument constructor still
	 * writes tag 1.
	 */
	public String pushToken = "";

	public CSESecureDevInit(){}

	public CSESecureDevInit(CommonInput comInput, String pushToken)
	{
		this.comInput = comInput;
		this.pushToken = pushToken;
	}

	public void writeTo(JceOutputStream _os)
	{
		if (this.comInput != null)
			_os.write(this.comInput, 0);
		if (this.pushToken != null)
			_os.write(this.pushToken, 1);
	}

	public void readFrom(JceInputStream _is)
	{
		if (cacheComInput == null) {
			cacheComInput = new CommonInput();
		}
		this.comInput = ((CommonInput)_is.read(cacheComInput, 0, false));
		this.pushToken = _is.readString(1, false);
	}

	static CommonInput cacheComInput = null;
}
