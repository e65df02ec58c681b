/*
 * Encodes oid, name, level and pOId as JCE tags 0 to 3; writeTo always emits the three int fields
 * but emits name only when it is non-null.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class OGBP_OId extends JceStruct
{
	public int oid;

	public String name;

	public int level;

	public int pOId;

	public OGBP_OId()
	{
		this.oid = 0;
		this.name = "";
		this.level = 0;
		this.pOId = 0;
	}

	public OGBP_OId(int oid, String name, int level, int pOId)
	{
		this.oid = 0;
		this.name = "";
		this.level = 0;
		this.pOId = 0;

		this.oid = oid;
		this.name = name;
		this.level = level;
		this.pOId = pOId;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.oid, 0);

		if (null != this.name)
		{
			_os.write(this.name, 1);
		}

		_os.write(this.level, 2);

		_os.write(this.pOId, 3);
	}

	public void readFrom(JceInputStream _is)
	{
		// Tags are read in the same ascending order that writeTo uses, and each int read falls
		// back to the field's current value when its tag is missing.
		this.oid = _is.read(this.oid, 0, false);
		this.name = _is.readString(1, false);
		this.level = _is.read(this.level, 2, false);
		this.pOId = _is.read(this.pOId, 3, false);
	}
}
