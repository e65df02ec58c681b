/*
 * Carries a user id, a corp id and the shared CommonInput as JCE tags 0, 1 and 2; both ints are
 * always written, and comInput only when non-null.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureUserUnbind extends JceStruct
{
	static CommonInput cache_comInput;
	public int user_id = 0;

	public int corp_id = 0;

	public CommonInput comInput = null;

	static
	{
		cache_comInput = new CommonInput();
	}

	public CSESecureUserUnbind()
	{
	}

	public CSESecureUserUnbind(int userId, int corpId, CommonInput comInput)
	{
		this.user_id = userId;
		this.corp_id = corpId;
		this.comInput = comInput;
	}

	public void writeTo(JceOutputStream outputStream)
	{
		outputStream.write(this.user_id, 0);
		outputStream.write(this.corp_id, 1);
		if (this.comInput != null)
			outputStream.write(this.comInput, 2);
	}

	public void readFrom(JceInputStream inputStream)
	{
		// Each int read falls back to the field's current value, so an absent tag leaves 0 on a
		// new instance.
		this.user_id = inputStream.read(this.user_id, 0, false);
		this.corp_id = inputStream.read(this.corp_id, 1, false);
		this.comInput = ((CommonInput)inputStream.read(cache_comInput, 2, false));
	}
}
