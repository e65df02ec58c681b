/*
 * Carries a full name, a mobile number, a cid and CommonInput as JCE tags 0 to 3; null strings and
 * a null comInput are left out of the stream, and cid is always written.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureUserReg extends JceStruct
{
	static CommonInput cache_comInput;
	public String fullname = "";
	public String mobile = "";
	public int cid = 0;
	public CommonInput comInput = null;

	static
	{
		cache_comInput = new CommonInput();
	}

	public CSESecureUserReg()
	{
	}

	public CSESecureUserReg(String fullname, String mobile, int cid, CommonInput comInput)
	{
		this.fullname = fullname;
		this.mobile = mobile;
		this.cid = cid;
		this.comInput = comInput;
	}

	public void writeTo(JceOutputStream outputStream)
	{
		if (this.fullname != null)
			outputStream.write(this.fullname, 0);
		if (this.mobile != null)
			outputStream.write(this.mobile, 1);
		outputStream.write(this.cid, 2);
		if (this.comInput != null)
			outputStream.write(this.comInput, 3);
	}

	public void readFrom(JceInputStream inputStream)
	{
		// readString gets no fallback, so whatever it returns for an absent tag replaces the ""
		// default instead of keeping it.
		this.fullname = inputStream.readString(0, false);
		this.mobile = inputStream.readString(1, false);
		this.cid = inputStream.read(this.cid, 2, false);
		this.comInput = ((CommonInput)inputStream.read(cache_comInput, 3, false));
	}
}
