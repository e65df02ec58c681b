/*
 * Carries an oid and a newParnetOId as JCE ints under tags 0 and 1; both are always written and
 * both are read back as optional.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class OIS_ChangeOrgMov extends JceStruct
{
	public int oid;

	public int newParnetOId;

	public OIS_ChangeOrgMov()
	{
		this.oid = 0;
		this.newParnetOId = 0;
	}

	public OIS_ChangeOrgMov(int oid, int newParnetOId)
	{
		this.oid = 0;
		this.newParnetOId = 0;

		this.oid = oid;
		this.newParnetOId = newParnetOId;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.oid, 0);

		_os.write(this.newParnetOId, 1);
	}

	public void readFrom(JceInputStream _is)
	{
		// Using the same tag numbers as writeTo keeps each value in its own field when the struct
		// is decoded.
		this.oid = _is.read(this.oid, 0, false);
		this.newParnetOId = _is.read(this.newParnetOId, 1, false);
	}
}
