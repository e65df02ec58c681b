/*
 * Holds a corpId, the paging and sort ints at tags 1 to 3, a CommonInput at tag 4 and userName at
 * tag 5. The ints are always written, while comInput and userName are dropped when null. readFrom
 * reads the tags back in that same order.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureDevGetDeviceByUName extends JceStruct
{
	public int corpId = 0;
	public int startPos = 0;
	public int maxReturn = 0;
	public int sortType = 0;
	public CommonInput comInput = null;
	public String userName = "";

	public CSESecureDevGetDeviceByUName(){}

	public CSESecureDevGetDeviceByUName(int corpId, int startPos, int maxReturn, int sortType, CommonInput comInput, String userName)
	{
		this.corpId = corpId;
		this.startPos = startPos;
		this.maxReturn = maxReturn;
		this.sortType = sortType;
		this.comInput = comInput;
		this.userName = userName;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.corpId, 0);
		_os.write(this.startPos, 1);
		_os.write(this.maxReturn, 2);
		_os.write(this.sortType, 3);
		if (this.comInput != null)
			_os.write(this.comInput, 4);
		if (this.userName != null)
			_os.write(this.userName, 5);
	}

	public void readFrom(JceInputStream _is)
	{
		this.corpId = _is.read(this.corpId, 0, false);
		this.startPos = _is.read(this.startPos, 1, false);
		this.maxReturn = _is.read(this.maxReturn, 2, false);
		this.sortType = _is.read(this.sortType, 3, false);

		if (cacheComInput == null) {
			cacheComInput = new CommonInput();
		}
		this.comInput = ((CommonInput)_is.read(cacheComInput, 4, false));
		// userName is the last field on the wire, after comInput, so the read order mirrors the
		// write order exactly.
		this.userName = _is.readString(5, false);
	}

	static CommonInput cacheComInput = null;
}
