/*
 * Carries a user id, name, mobile, status and CommonInput as a JCE struct. writeTo always emits id
 * and status and skips null strings or a null comInput, and readFrom reads the same fields back in
 * ascending tag order.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * name uses tag 1; mobile, status and comInput use tags 2, 3 and 4, so renumbering them changes
 * the wire layout.
 */
public final class CSESecureUserUpdate extends JceStruct
{
	static int cache_status;
	static CommonInput cache_comInput;
	public int id = 0;

	public String name = "";

	public String mobile = "";

	public int status = 0;

	public CommonInput comInput = null;

	static
	{
		cache_status = 0;

		cache_comInput = new CommonInput();
	}

	public CSESecureUserUpdate()
	{
	}

	/**
	 * This constructor takes no name, so name keeps its "" default and writeTo still emits it
	 * under tag 1 as an empty string.
	 */
	public CSESecureUserUpdate(int id, String mobile, int status, CommonInput comInput)
	{
		this.id = id;
		this.mobile = mobile;
		this.status = status;
		this.comInput = comInput;
	}

	public void writeTo(JceOutputStream outputStream)
	{
		outputStream.write(this.id, 0);
		if (this.name != null)
			outputStream.write(this.name, 1);
		if (this.mobile != null)
			outputStream.write(this.mobile, 2);
		outputStream.write(this.status, 3);
		if (this.comInput != null)
			outputStream.write(this.comInput, 4);
	}

	public void readFrom(JceInputStream inputStream)
	{
		this.id = inputStream.read(this.id, 0, false);
		this.name = inputStream.readString(1, false);
		this.mobile = inputStream.readString(2, false);
		// status falls back to its current value when tag 3 is absent.
		this.status = inputStream.read(this.status, 3, false);
		this.comInput = ((CommonInput)inputStream.read(cache_comInput, 4, false));
	}
}
