/*
 * Encodes user_id, corp_id and an optional CommonInput under JCE tags 0, 1 and 2, and decodes them
 * back in that order.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureUserUnreg extends JceStruct
{
	static CommonInput cache_comInput;
	public int user_id = 0;

	public int corp_id = 0;

	public CommonInput comInput = null;

	static
	{
		cache_comInput = new CommonInput();
	}

	public CSESecureUserUnreg()
	{
	}

	public CSESecureUserUnreg(int userId, int corpId, CommonInput comInput)
	{
		this.user_id = userId;
		this.corp_id = corpId;
		this.comInput = comInput;
	}

	public void writeTo(JceOutputStream outputStream)
	{
		outputStream.write(this.user_id, 0);
		outputStream.write(this.corp_id, 1);
		// Skipping a null comInput omits tag 2 entirely; readFrom reads it with the required flag
		// false, so the absence does not make the read fail.
		if (this.comInput != null)
			outputStream.write(this.comInput, 2);
	}

	public void readFrom(JceInputStream inputStream)
	{
		this.user_id = inputStream.read(this.user_id, 0, false);
		this.corp_id = inputStream.read(this.corp_id, 1, false);
		this.comInput = ((CommonInput)inputStream.read(cache_comInput, 2, false));
	}
}
