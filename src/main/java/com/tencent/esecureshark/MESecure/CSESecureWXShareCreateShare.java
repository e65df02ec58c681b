/*
 * Pairs the shared CommonInput with a CS_WXShareInfo as JCE tags 0 and 1. Each is written only
 * when non-null, and readFrom decodes each through its static cache instance, which serves only as
 * a type template.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureWXShareCreateShare extends JceStruct
{
	static CommonInput cache_comInput;
	static CS_WXShareInfo cache_shareInfo;

	public CommonInput comInput = null;

	public CS_WXShareInfo shareInfo = null;

	static
	{
		cache_comInput = new CommonInput();
		// A separate template for each struct field lets the reader decode tag 1 as CS_WXShareInfo
		// rather than CommonInput.
		cache_shareInfo = new CS_WXShareInfo();
	}

	public CSESecureWXShareCreateShare()
	{
	}

	public CSESecureWXShareCreateShare(CommonInput comInput, CS_WXShareInfo shareInfo)
	{
		this.comInput = comInput;
		this.shareInfo = shareInfo;
	}

	public void writeTo(JceOutputStream outputStream)
	{
		if (this.comInput != null)
			outputStream.write(this.comInput, 0);
		if (this.shareInfo != null)
			outputStream.write(this.shareInfo, 1);
	}

	public void readFrom(JceInputStream inputStream)
	{
		this.comInput = ((CommonInput)inputStream.read(cache_comInput, 0, false));
		this.shareInfo = ((CS_WXShareInfo)inputStream.read(cache_shareInfo, 1, false));
	}
}
