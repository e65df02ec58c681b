/*
 * Carries three int ids, an optional CommonInput and a long TimeStamp as JCE tags 0 to 4. The ints
 * and the timestamp are always written. readFrom reads each tag back in the same order, passing
 * the field's current value as the default.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureDelNotify extends JceStruct
{
	public int cid = 0;
	public int uid = 0;
	public int nid = 0;
	public CommonInput comInput = null;
	public long TimeStamp = 0L;

	public CSESecureDelNotify(){}

	public CSESecureDelNotify(int cid, int uid, int nid, CommonInput comInput, long TimeStamp)
	{
		this.cid = cid;
		this.uid = uid;
		this.nid = nid;
		this.comInput = comInput;
		this.TimeStamp = TimeStamp;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.cid, 0);
		_os.write(this.uid, 1);
		_os.write(this.nid, 2);
		if (this.comInput != null)
			_os.write(this.comInput, 3);
		// TimeStamp is a long, and readFrom passes a long default for tag 4, so it is read back as
		// a long.
		_os.write(this.TimeStamp, 4);
	}

	public void readFrom(JceInputStream _is)
	{
		this.cid = _is.read(this.cid, 0, false);
		this.uid = _is.read(this.uid, 1, false);
		this.nid = _is.read(this.nid, 2, false);
		if (cacheComInput == null) {
			cacheComInput = new CommonInput();
		}
		this.comInput = ((CommonInput)_is.read(cacheComInput, 3, false));
		this.TimeStamp = _is.read(this.TimeStamp, 4, false);
	}

	static CommonInput cacheComInput = null;
}
