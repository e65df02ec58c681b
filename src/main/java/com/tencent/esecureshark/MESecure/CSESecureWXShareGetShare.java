/*
 * Encodes an optional CommonInput at JCE tag 0 and a long shareId at tag 1, and readFrom restores
 * them in the same order.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureWXShareGetShare extends JceStruct
{
	static CommonInput cache_comInput;

	public CommonInput comInput = null;

	public long shareId = 0L;

	static
	{
		cache_comInput = new CommonInput();
	}

	public CSESecureWXShareGetShare()
	{
	}

	public CSESecureWXShareGetShare(CommonInput comInput, long shareId)
	{
		this.comInput = comInput;
		this.shareId = shareId;
	}

	public void writeTo(JceOutputStream outputStream)
	{
		if (this.comInput != null)
			outputStream.write(this.comInput, 0);
		// shareId is a primitive, so it is emitted every time, even when it is 0L.
		outputStream.write(this.shareId, 1);
	}

	public void readFrom(JceInputStream inputStream)
	{
		this.comInput = ((CommonInput)inputStream.read(cache_comInput, 0, false));
		this.shareId = inputStream.read(this.shareId, 1, false);
	}
}
