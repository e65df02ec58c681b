/*
 * Holds corpId, userId and devId along with startPos, maxReturn and sortType and a CommonInput,
 * encoded as JCE tags 0 to 6 in field order. Every int is always written; devId and comInput are
 * skipped when null. readFrom decodes the same tags, so each field's tag must stay the same in
 * both methods.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureDevGetDevice extends JceStruct
{
	public int corpId = 0;
	public int userId = 0;
	public String devId = "";
	public int startPos = 0;
	public int maxReturn = 0;
	public int sortType = 0;
	public CommonInput comInput = null;

	public CSESecureDevGetDevice(){}

	public CSESecureDevGetDevice(int corpId, int userId, String devId, int startPos, int maxReturn, int sortType, CommonInput comInput)
	{
		this.corpId = corpId;
		this.userId = userId;
		this.devId = devId;
		this.startPos = startPos;
		this.maxReturn = maxReturn;
		this.sortType = sortType;
		this.comInput = comInput;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.corpId, 0);
		_os.write(this.userId, 1);
		if (this.devId != null)
			_os.write(this.devId, 2);
		// startPos, maxReturn and sortType are written even when they are zero, so a reader sees
		// explicit zeros rather than missing tags.
		_os.write(this.startPos, 3);
		_os.write(this.maxReturn, 4);
		_os.write(this.sortType, 5);
		if (this.comInput != null)
			_os.write(this.comInput, 6);
	}

	public void readFrom(JceInputStream _is)
	{
		this.corpId = _is.read(this.corpId, 0, false);
		this.userId = _is.read(this.userId, 1, false);
		this.devId = _is.readString(2, false);
		this.startPos = _is.read(this.startPos, 3, false);
		this.maxReturn = _is.read(this.maxReturn, 4, false);
		this.sortType = _is.read(this.sortType, 5, false);

		if (cacheComInput == null) {
			cacheComInput = new CommonInput();
		}
		this.comInput = ((CommonInput)_is.read(cacheComInput, 6, false));
	}

	static CommonInput cacheComInput = null;
}
