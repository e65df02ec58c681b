/*
 * Serializes two int identifiers, cid and uid, and a lock flag through JCE under tags 0, 1 and 2.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class OEL_LockItem extends JceStruct
{
	public int cid;

	public int uid;

	public boolean lock;

	public OEL_LockItem()
	{
		this.cid = 0;
		this.uid = 0;
		this.lock = true;
	}

	public OEL_LockItem(int cid, int uid, boolean lock)
	{
		this.cid = 0;
		this.uid = 0;
		this.lock = true;

		this.cid = cid;
		this.uid = uid;
		this.lock = lock;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.cid, 0);

		_os.write(this.uid, 1);

		_os.write(this.lock, 2);
	}

	public void readFrom(JceInputStream _is)
	{
		// Each read passes the current value as the fallback for a missing optional tag, so on an
		// empty stream a fresh instance keeps cid 0, uid 0 and lock true.
		this.cid = _is.read(this.cid, 0, false);
		this.uid = _is.read(this.uid, 1, false);
		this.lock = _is.read(this.lock, 2, false);
	}
}
