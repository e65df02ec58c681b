/*
 * Carries CommonInput, a share id, a CS_WXShareInfo and an editMask as JCE tags 0 to 3. The long
 * and the int are always written, while the two structs are written only when non-null and are
 * decoded through their static cache templates.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureWXShareEditShare extends JceStruct
{
	static CommonInput cache_comInput;
	static CS_WXShareInfo cache_shareInfo;

	public CommonInput comInput = null;

	public long shareId = 0L;

	public CS_WXShareInfo shareInfo = null;

	public int editMask = 0;

	static
	{
		cache_comInput = new CommonInput();
		cache_shareInfo = new CS_WXShareInfo();
	}

	public CSESecureWXShareEditShare()
	{
	}

	public CSESecureWXShareEditShare(CommonInput comInput, long shareId, CS_WXShareInfo shareInfo, int editMask)
	{
		this.comInput = comInput;
		this.shareId = shareId;
		this.shareInfo = shareInfo;
		this.editMask = editMask;
	}

	public void writeTo(JceOutputStream outputStream)
	{
		if (this.comInput != null)
			outputStream.write(this.comInput, 0);
		outputStream.write(this.shareId, 1);
		if (this.shareInfo != null)
			outputStream.write(this.shareInfo, 2);
		// editMask is written after shareInfo because tags go in ascending order, and readFrom
		// follows the same order.
		outputStream.write(this.editMask, 3);
	}

	public void readFrom(JceInputStream inputStream)
	{
		this.comInput = ((CommonInput)inputStream.read(cache_comInput, 0, false));
		this.shareId = inputStream.read(this.shareId, 1, false);
		this.shareInfo = ((CS_WXShareInfo)inputStream.read(cache_shareInfo, 2, false));
		this.editMask = inputStream.read(this.editMask, 3, false);
	}
}
