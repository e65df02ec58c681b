/*
 * Holds a user ID, read flag and read time for JCE transfer. All three are primitives written
 * under tags 0 to 2 every time, and a missing tag on read leaves the field's current value in
 * place.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 已读未读时间
 *
 */
public final class NotifyReadStatus extends JceStruct {

	public int uid = 0;
	public int readflag = 0;
	public long readtime = 0;

	public NotifyReadStatus() {
	}

	public NotifyReadStatus(int uid, int readflag, long readtime) {
		this.uid = uid;
		this.readflag = readflag;
		this.readtime = readtime;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.uid, 0);
		_os.write(this.readflag, 1);
		_os.write(this.readtime, 2);
	}
	static int cache_readflag;

	public void readFrom(JceInputStream _is) {
		this.uid = _is.read(this.uid, 0, false);
		this.readflag = _is.read(this.readflag, 1, false);
		this.readtime = _is.read(this.readtime, 2, false);
	}
}
