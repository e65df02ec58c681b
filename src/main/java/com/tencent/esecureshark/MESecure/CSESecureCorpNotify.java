/*
 * Pairs a message string with an optional CommonInput under tags 0 and 1. Null fields are left out
 * when writing, and readFrom reads both back from the same tags.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureCorpNotify extends JceStruct
{
	public String message = "";
	public CommonInput comInput = null;

	public CSESecureCorpNotify(){}

	public CSESecureCorpNotify(String message, CommonInput comInput)
	{
		this.message = message;
		this.comInput = comInput;
	}

	public void writeTo(JceOutputStream _os)
	{
		if (this.message != null)
			_os.write(this.message, 0);
		if (this.comInput != null)
			_os.write(this.comInput, 1);
	}

	public void readFrom(JceInputStream _is)
	{
		// Passing false makes tag 0 optional rather than required when reading.
		this.message = _is.readString(0, false);
		if (cacheComInput == null) {
			cacheComInput = new CommonInput();
		}
		this.comInput = ((CommonInput)_is.read(cacheComInput, 1, false));
	}

	static CommonInput cacheComInput = null;
}
