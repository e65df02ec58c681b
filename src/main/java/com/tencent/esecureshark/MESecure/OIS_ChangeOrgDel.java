/*
 * Carries one oid through JCE tag 0; it is always written and is read as optional, with the
 * current value as the fallback.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class OIS_ChangeOrgDel extends JceStruct
{
	public int oid;

	public OIS_ChangeOrgDel()
	{
		this.oid = 0;
	}

	public OIS_ChangeOrgDel(int oid)
	{
		this.oid = 0;

		this.oid = oid;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.oid, 0);
	}

	public void readFrom(JceInputStream _is)
	{
		this.oid = _is.read(this.oid, 0, false);
	}
}
