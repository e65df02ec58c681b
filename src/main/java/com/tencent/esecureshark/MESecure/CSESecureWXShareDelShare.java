/*
 * Carries the shared CommonInput and a share id as JCE tags 0 and 1; writeTo omits comInput when
 * it is null but always writes shareId.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureWXShareDelShare extends JceStruct
{
	static CommonInput cache_comInput;

	public CommonInput comInput = null;

	public long shareId = 0L;

	static
	{
		cache_comInput = new CommonInput();
	}

	public CSESecureWXShareDelShare()
	{
	}

	public CSESecureWXShareDelShare(CommonInput comInput, long shareId)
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
		this.comInput = ((CommonInput)inputStream.read(cache_comInput, 0, false));
		// Passing shareId as the fallback keeps 0L on a new instance when tag 1 is absent.
		this.shareId = inputStream.read(this.shareId, 1, false);
	}
}
