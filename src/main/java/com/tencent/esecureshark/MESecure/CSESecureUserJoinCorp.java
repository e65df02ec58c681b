/*
 * Carries CommonInput, a cid, a user name and a join type as JCE tags 0 to 3. A null comInput or
 * uName is left out when writing, while cid and joinType are always written.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureUserJoinCorp extends JceStruct
{
	static CommonInput cache_comInput;
	static int cache_joinType;

	public CommonInput comInput = null;
	public int cid = 0;
	public String uName = "";
	/**
	 * Defaults to 2, so an instance built with the no-arg constructor sends 2 unless the caller
	 * changes it.
	 */
	public int joinType = 2;

	static
	{
		cache_comInput = new CommonInput();
		cache_joinType = 0;
	}

	public CSESecureUserJoinCorp()
	{
	}

	public CSESecureUserJoinCorp(CommonInput comInput, int cid, String uName, int joinType)
	{
		this.comInput = comInput;
		this.cid = cid;
		this.uName = uName;
		this.joinType = joinType;
	}

	public void writeTo(JceOutputStream outputStream)
	{
		if (this.comInput != null)
			outputStream.write(this.comInput, 0);
		outputStream.write(this.cid, 1);
		if (this.uName != null)
			outputStream.write(this.uName, 2);
		outputStream.write(this.joinType, 3);
	}

	public void readFrom(JceInputStream inputStream)
	{
		this.comInput = ((CommonInput)inputStream.read(cache_comInput, 0, false));
		this.cid = inputStream.read(this.cid, 1, false);
		this.uName = inputStream.readString(2, false);
		// A stream without tag 3 keeps the current joinType, which is 2 on a fresh instance.
		this.joinType = inputStream.read(this.joinType, 3, false);
	}
}
