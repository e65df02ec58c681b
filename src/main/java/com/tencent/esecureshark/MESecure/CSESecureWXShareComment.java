/*
 * Carries CommonInput, a share id, content text, a target user id, a comment type and a wxId as
 * JCE tags 0 to 5. Numeric fields are always written, while comInput, content and wxId are written
 * only when non-null. readFrom decodes them in the same tag order.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureWXShareComment extends JceStruct
{
	static CommonInput cache_comInput;
	static int cache_commType;

	public CommonInput comInput = null;

	public long shareId = 0L;

	public String content = "";

	public int targetUId = 0;

	public int commType = 0;

	public String wxId = "";

	static
	{
		cache_comInput = new CommonInput();

		cache_commType = 0;
	}

	public CSESecureWXShareComment()
	{
	}

	public CSESecureWXShareComment(CommonInput comInput, long shareId, String content, int targetUId, int commType, String wxId)
	{
		this.comInput = comInput;
		this.shareId = shareId;
		this.content = content;
		this.targetUId = targetUId;
		this.commType = commType;
		this.wxId = wxId;
	}

	public void writeTo(JceOutputStream outputStream)
	{
		if (this.comInput != null)
			outputStream.write(this.comInput, 0);
		outputStream.write(this.shareId, 1);
		if (this.content != null)
			outputStream.write(this.content, 2);
		outputStream.write(this.targetUId, 3);
		outputStream.write(this.commType, 4);
		if (this.wxId != null)
			outputStream.write(this.wxId, 5);
	}

	public void readFrom(JceInputStream inputStream)
	{
		this.comInput = ((CommonInput)inputStream.read(cache_comInput, 0, false));
		this.shareId = inputStream.read(this.shareId, 1, false);
		// content and wxId come from readString, which takes no fallback, so their "" defaults are
		// replaced by whatever it returns for a missing tag.
		this.content = inputStream.readString(2, false);
		this.targetUId = inputStream.read(this.targetUId, 3, false);
		this.commType = inputStream.read(this.commType, 4, false);
		this.wxId = inputStream.readString(5, false);
	}
}
