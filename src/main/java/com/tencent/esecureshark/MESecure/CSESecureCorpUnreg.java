/*
 * Encodes an int id under tag 0 and an optional CommonInput under tag 1. readFrom decodes the same
 * two tags in the same order.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureCorpUnreg extends JceStruct
{
	public int id = 0;
	public CommonInput comInput = null;

	public CSESecureCorpUnreg(){}

	public CSESecureCorpUnreg(int id, CommonInput comInput)
	{
		this.id = id;
		this.comInput = comInput;
	}

	public void writeTo(JceOutputStream _os)
	{
		// The id is written unconditionally because a primitive int cannot be null.
		_os.write(this.id, 0);
		if (this.comInput != null)
			_os.write(this.comInput, 1);
	}

	public void readFrom(JceInputStream _is)
	{
		this.id = _is.read(this.id, 0, false);
		if (cacheComInput == null) {
			cacheComInput = new CommonInput();
		}
		this.comInput = ((CommonInput)_is.read(cacheComInput, 1, false));
	}

	static CommonInput cacheComInput = null;
}
