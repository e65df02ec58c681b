/*
 * Serializes uid, oid and newOid as JCE ints under tags 0, 1 and 2, and reads them back by the
 * same tags.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class OIS_ChangeEmpMov extends JceStruct
{
	public int uid;

	public int oid;

	public int newOid;

	public OIS_ChangeEmpMov()
	{
		this.uid = 0;
		this.oid = 0;
		this.newOid = 0;
	}

	public OIS_ChangeEmpMov(int uid, int oid, int newOid)
	{
		this.uid = 0;
		this.oid = 0;
		this.newOid = 0;

		this.uid = uid;
		this.oid = oid;
		this.newOid = newOid;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.uid, 0);

		_os.write(this.oid, 1);

		_os.write(this.newOid, 2);
	}

	public void readFrom(JceInputStream _is)
	{
		// These tags must equal the ones in writeTo, or values land in the wrong fields; a missing
		// tag leaves its field at its current value.
		this.uid = _is.read(this.uid, 0, false);
		this.oid = _is.read(this.oid, 1, false);
		this.newOid = _is.read(this.newOid, 2, false);
	}
}
