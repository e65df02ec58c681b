/*
 * Encodes an optional CommonInput under JCE tag 0 and a long shareId under tag 1, and decodes both
 * back in that order.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureWXShareDisableShare extends JceStruct
{
	static CommonInput cache_comInput;
	public CommonInput comInput = null;

	public long shareId = 0L;

	static
	{
		cache_comInput = new CommonInput();
	}

	public CSESecureWXShareDisableShare()
	{
	}

	public CSESecureWXShareDisableShare(CommonInput comInput, long shareId)
	{
		this.comInput = comInput;
		this.shareId = shareId;
	}

	public void writeTo(JceOutputStream outputStream)
	{
		if (this.comInput != null)
			outputStream.write(this.comInput, 0);
		outputStream.write(this.shareId, 1);
	}

	public void readFrom(JceInputStream inputStream)
	{
		// cache_comInput serves only as the type template; with the required flag false, an absent
		// tag 0 does not make the read fail.
		this.comInput = ((CommonInput)inputStream.read(cache_comInput, 0, false));
		this.shareId = inputStream.read(this.shareId, 1, false);
	}
}
