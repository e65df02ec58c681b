/*
 * Encodes an oName string, an oid and a parentOId as JCE tags 0, 1 and 2, in that order.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class OIS_ChangeOrgAdd extends JceStruct
{
	public String oName;

	public int oid;

	public int parentOId;

	public OIS_ChangeOrgAdd()
	{
		this.oName = "";
		this.oid = 0;
		this.parentOId = 0;
	}

	public OIS_ChangeOrgAdd(String oName, int oid, int parentOId)
	{
		this.oName = "";
		this.oid = 0;
		this.parentOId = 0;

		this.oName = oName;
		this.oid = oid;
		this.parentOId = parentOId;
	}

	public void writeTo(JceOutputStream _os)
	{
		// A null oName is not written, so tag 0 is then absent and readFrom gets no string for it;
		// the two ints are always written.
		if (null != this.oName)
		{
			_os.write(this.oName, 0);
		}

		_os.write(this.oid, 1);

		_os.write(this.parentOId, 2);
	}

	public void readFrom(JceInputStream _is)
	{
		this.oName = _is.readString(0, false);
		this.oid = _is.read(this.oid, 1, false);
		this.parentOId = _is.read(this.parentOId, 2, false);
	}
}
