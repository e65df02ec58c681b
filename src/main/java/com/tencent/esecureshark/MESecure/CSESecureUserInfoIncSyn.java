/*
 * Carries the shared CommonInput, a cid and a last-update time as JCE tags 0, 1 and 2. The two
 * numbers are always written, while comInput is written only when non-null, and readFrom decodes
 * them in the same tag order.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureUserInfoIncSyn extends JceStruct
{
	static CommonInput cache_comInput;

	public CommonInput comInput = null;
	public int cid = 0;
	public long cLastUpTime = 0L;

	static
	{
		cache_comInput = new CommonInput();
	}

	public CSESecureUserInfoIncSyn()
	{
	}

	public CSESecureUserInfoIncSyn(CommonInput comInput, int cid, long cLastUpTime)
	{
		this.comInput = comInput;
		this.cid = cid;
		this.cLastUpTime = cLastUpTime;
	}

	public void writeTo(JceOutputStream outputStream)
	{
		if (this.comInput != null)
			outputStream.write(this.comInput, 0);
		outputStream.write(this.cid, 1);
		outputStream.write(this.cLastUpTime, 2);
	}

	public void readFrom(JceInputStream inputStream)
	{
		this.comInput = ((CommonInput)inputStream.read(cache_comInput, 0, false));
		this.cid = inputStream.read(this.cid, 1, false);
		// The fallback is the current field value, so a missing tag 2 keeps 0L on a new instance.
		this.cLastUpTime = inputStream.read(this.cLastUpTime, 2, false);
	}
}
