/*
 * Carries CommonInput, a share id and a comment id as JCE tags 0, 1 and 2; the two longs are
 * always written, and comInput only when non-null.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureWXShareDelComment extends JceStruct
{
	static CommonInput cache_comInput;

	public CommonInput comInput = null;

	public long shareId = 0L;

	public long commId = 0L;

	static
	{
		cache_comInput = new CommonInput();
	}

	public CSESecureWXShareDelComment()
	{
	}

	public CSESecureWXShareDelComment(CommonInput comInput, long shareId, long commId)
	{
		this.comInput = comInput;
		this.shareId = shareId;
		this.commId = commId;
	}

	public void writeTo(JceOutputStream outputStream)
	{
		if (this.comInput != null)
			outputStream.write(this.comInput, 0);
		outputStream.write(this.shareId, 1);
		outputStream.write(this.commId, 2);
	}

	public void readFrom(JceInputStream inputStream)
	{
		this.comInput = ((CommonInput)inputStream.read(cache_comInput, 0, false));
		this.shareId = inputStream.read(this.shareId, 1, false);
		// Read order matches write order, with tags ascending; an absent tag 2 leaves commId at
		// its current value.
		this.commId = inputStream.read(this.commId, 2, false);
	}
}
