/*
 * Pairs an id with a receiver type in a JCE struct. Both ints are always written, on tags 0 and 1,
 * and readFrom keeps the current value when a tag is absent.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class Receiver extends JceStruct {

	public int id = 0;
	public int receivertype = 0;

	public Receiver() {

	}

	public Receiver(int id, int receivertype) {
		this.id = id;
		this.receivertype = receivertype;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(id, 0);
		_os.write(receivertype, 1);
	}

	public void readFrom(JceInputStream _is) {
		id = _is.read(id, 0, false);
		receivertype = _is.read(receivertype, 1, false);
	}

	static int cache_receivertype;
}
