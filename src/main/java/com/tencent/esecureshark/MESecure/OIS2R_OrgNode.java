/*
 * Holds an oid, an oName, a parentOId, a long createTime, a displayLevel and an orgStatus, and
 * round-trips them through JCE with tags 0 to 5 in declaration order. writeTo skips oName when it
 * is null, and every numeric field is always written.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class OIS2R_OrgNode extends JceStruct
{
	public int oid;

	public String oName;

	public int parentOId;

	public long createTime;

	public int displayLevel;

	public int orgStatus;

	public OIS2R_OrgNode()
	{
		this.oid = 0;
		this.oName = "";
		this.parentOId = 0;
		this.createTime = 0L;
		this.displayLevel = 0;
		this.orgStatus = 0;
	}

	public OIS2R_OrgNode(int oid, String oName, int parentOId, long createTime,
			int displayLevel, int orgStatus)
	{
		this.oid = 0;
		this.oName = "";
		this.parentOId = 0;
		this.createTime = 0L;
		this.displayLevel = 0;
		this.orgStatus = 0;

		this.oid = oid;
		this.oName = oName;
		this.parentOId = parentOId;
		this.createTime = createTime;
		this.displayLevel = displayLevel;
		this.orgStatus = orgStatus;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.oid, 0);

		if (null != this.oName)
		{
			_os.write(this.oName, 1);
		}

		_os.write(this.parentOId, 2);

		// createTime is a long, so it goes through the long overloads of write and read; keeping
		// it in an int would truncate any value above 2147483647.
		_os.write(this.createTime, 3);

		_os.write(this.displayLevel, 4);

		_os.write(this.orgStatus, 5);
	}

	public void readFrom(JceInputStream _is)
	{
		this.oid = _is.read(this.oid, 0, false);
		this.oName = _is.readString(1, false);
		this.parentOId = _is.read(this.parentOId, 2, false);
		this.createTime = _is.read(this.createTime, 3, false);
		this.displayLevel = _is.read(this.displayLevel, 4, false);
		this.orgStatus = _is.read(this.orgStatus, 5, false);
	}
}
