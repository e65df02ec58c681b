/*
 * Holds corpId, userId, devId, startPos, maxReturn and a CommonInput as JCE tags 0 to 5 in field
 * order. The four ints are always written, while devId and comInput are skipped when null.
 * readFrom decodes each tag back in the same order.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureDevGetDeviceLog extends JceStruct
{
	public int corpId = 0;
	public int userId = 0;
	public String devId = "";
	public int startPos = 0;
	public int maxReturn = 0;
	public CommonInput comInput = null;

	public CSESecureDevGetDeviceLog(){}

	public CSESecureDevGetDeviceLog(int corpId, int userId, String devId, int startPos, int maxReturn, CommonInput comInput)
	{
		this.corpId = corpId;
		this.userId = userId;
		this.devId = devId;
		this.startPos = startPos;
		this.maxReturn = maxReturn;
		this.comInput = comInput;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.corpId, 0);
		_os.write(this.userId, 1);
		if (this.devId != null)
			_os.write(this.devId, 2);
		_os.write(this.startPos, 3);
		_os.write(this.maxReturn, 4);
		// With no sortType field, comInput sits at tag 5 here rather than at the tag 6 used in
		// CSESecureDevGetDevice.
		if (this.comInput != null)
			_os.write(this.comInput, 5);
	}

	public void readFrom(JceInputStream _is)
	{
		this.corpId = _is.read(this.corpId, 0, false);
		this.userId = _is.read(this.userId, 1, false);
		this.devId = _is.readString(2, false);
		this.startPos = _is.read(this.startPos, 3, false);
		this.maxReturn = _is.read(this.maxReturn, 4, false);

		if (cacheComInput == null) {
			cacheComInput = new CommonInput();
		}
		this.comInput = ((CommonInput)_is.read(cacheComInput, 5, false));
	}

	static CommonInput cacheComInput = null;
}
