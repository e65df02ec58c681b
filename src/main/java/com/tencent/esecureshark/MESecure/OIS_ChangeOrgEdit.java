/*
 * Pairs an oid with a newOName and moves them through JCE as tags 0 and 1.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class OIS_ChangeOrgEdit extends JceStruct
{
	public int oid;

	public String newOName;

	public OIS_ChangeOrgEdit()
	{
		this.oid = 0;
		this.newOName = "";
	}

	public OIS_ChangeOrgEdit(int oid, String newOName)
	{
		this.oid = 0;
		this.newOName = "";

		this.oid = oid;
		this.newOName = newOName;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.oid, 0);

		// Only the name can be left out: a null newOName writes nothing under tag 1, while the oid
		// is always written.
		if (null != this.newOName)
		{
			_os.write(this.newOName, 1);
		}
	}

	public void readFrom(JceInputStream _is)
	{
		this.oid = _is.read(this.oid, 0, false);
		this.newOName = _is.readString(1, false);
	}
}
