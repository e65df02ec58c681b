/*
 * Packs four int fields, uid, oid, flag and empRole, into JCE tags 0 to 3 and unpacks them in the
 * same order.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class OIS_ChangeEmpAdd extends JceStruct
{
	public int uid;

	public int oid;

	public int flag;

	public int empRole;

	public OIS_ChangeEmpAdd()
	{
		this.uid = 0;
		this.oid = 0;
		this.flag = 0;
		this.empRole = 0;
	}

	public OIS_ChangeEmpAdd(int uid, int oid, int flag, int empRole)
	{
		this.uid = 0;
		this.oid = 0;
		this.flag = 0;
		this.empRole = 0;

		this.uid = uid;
		this.oid = oid;
		this.flag = flag;
		this.empRole = empRole;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.uid, 0);

		_os.write(this.oid, 1);

		_os.write(this.flag, 2);

		_os.write(this.empRole, 3);
	}

	public void readFrom(JceInputStream _is)
	{
		// Every tag is optional on read, and a missing one leaves its field at its prior value,
		// which is 0 after the no-argument constructor.
		this.uid = _is.read(this.uid, 0, false);
		this.oid = _is.read(this.oid, 1, false);
		this.flag = _is.read(this.flag, 2, false);
		this.empRole = _is.read(this.empRole, 3, false);
	}
}
