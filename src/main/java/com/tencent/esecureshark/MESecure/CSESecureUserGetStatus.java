/*
 * Carries a numeric id and the shared CommonInput as JCE tags 0 and 1; the int is always written,
 * while comInput is written only when non-null.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureUserGetStatus extends JceStruct
{
	static CommonInput cache_comInput;

	public int id = 0;
	public CommonInput comInput = null;

	static
	{
		cache_comInput = new CommonInput();
	}

	public CSESecureUserGetStatus()
	{
	}

	public CSESecureUserGetStatus(int id, CommonInput comInput)
	{
		this.id = id;
		this.comInput = comInput;
	}

	public void writeTo(JceOutputStream outputStream)
	{
		outputStream.write(this.id, 0);
		if (this.comInput != null)
			outputStream.write(this.comInput, 1);
	}

	public void readFrom(JceInputStream inputStream)
	{
		// Passing the current id as the fallback means a stream without tag 0 leaves the field at
		// its value, which is 0 on a new instance.
		this.id = inputStream.read(this.id, 0, false);
		this.comInput = ((CommonInput)inputStream.read(cache_comInput, 1, false));
	}
}
