/*
 * Writes a uid and an oid as JCE tags 0 and 1 and reads them back, keeping a field's current value
 * when its tag is absent.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class OIS_ChangeEmpDel extends JceStruct
{
	public int uid;

	public int oid;

	public OIS_ChangeEmpDel()
	{
		this.uid = 0;
		this.oid = 0;
	}

	public OIS_ChangeEmpDel(int uid, int oid)
	{
		this.uid = 0;
		this.oid = 0;

		this.uid = uid;
		this.oid = oid;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.uid, 0);

		_os.write(this.oid, 1);
	}

	public void readFrom(JceInputStream _is)
	{
		this.uid = _is.read(this.uid, 0, false);
		this.oid = _is.read(this.oid, 1, false);
	}
}
