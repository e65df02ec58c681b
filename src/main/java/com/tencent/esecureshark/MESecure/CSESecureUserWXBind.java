/*
 * Carries the shared CommonInput, a WeiXinInfo struct and a userId as JCE tags 0, 1 and 2. The two
 * structs are written only when non-null and are decoded with the static cache instances as type
 * templates, while userId is always written.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureUserWXBind extends JceStruct
{
	static CommonInput cache_comInput;
	static WeiXinInfo cache_wxInfo;

	public CommonInput comInput = null;
	public WeiXinInfo wxInfo = null;

	public int userId = 0;

	static
	{
		cache_comInput = new CommonInput();
		cache_wxInfo = new WeiXinInfo();
	}

	public CSESecureUserWXBind()
	{
	}

	public CSESecureUserWXBind(CommonInput comInput, WeiXinInfo wxInfo, int userId)
	{
		this.comInput = comInput;
		this.wxInfo = wxInfo;
		this.userId = userId;
	}

	public void writeTo(JceOutputStream outputStream)
	{
		if (this.comInput != null)
			outputStream.write(this.comInput, 0);
		if (this.wxInfo != null)
			outputStream.write(this.wxInfo, 1);
		outputStream.write(this.userId, 2);
	}

	public void readFrom(JceInputStream inputStream)
	{
		this.comInput = ((CommonInput)inputStream.read(cache_comInput, 0, false));
		this.wxInfo = ((WeiXinInfo)inputStream.read(cache_wxInfo, 1, false));
		// An absent tag 2 leaves userId at its current value, which is 0 on a new instance.
		this.userId = inputStream.read(this.userId, 2, false);
	}
}
