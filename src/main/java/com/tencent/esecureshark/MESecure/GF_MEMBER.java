/*
 * Pairs a member ID with an int type for JCE transfer. Both fields are primitives, so writeTo
 * always emits tags 0 and 1, even when they hold zero.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 成员
 *
 */
public final class GF_MEMBER extends JceStruct {

	public long Id = 0;
	public int type = 0;

	public GF_MEMBER() {
	}

	public GF_MEMBER(long Id, int type) {
		this.Id = Id;
		this.type = type;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.Id, 0);
		_os.write(this.type, 1);
	}
	static int cache_type;

	public void readFrom(JceInputStream _is) {
		this.Id = _is.read(this.Id, 0, false);
		this.type = _is.read(this.type, 1, false);
	}
}
