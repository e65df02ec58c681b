/*
 * Sends a CommonInput at JCE tag 0 and an int newUId at tag 1; only the CommonInput may be absent
 * from the stream.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureCorpChangeOwner extends JceStruct {
	static CommonInput cachedComInput;

	public CommonInput comInput = null;
	public int newUId = 0;

	public CSESecureCorpChangeOwner() {
	}

	public CSESecureCorpChangeOwner(CommonInput comInput, int newUId) {
		this.comInput = comInput;
		this.newUId = newUId;
	}

	public void writeTo(JceOutputStream jceoutputstream) {
		if (comInput != null) {
			jceoutputstream.write(comInput, 0);
		}
		jceoutputstream.write(newUId, 1);
	}

	public void readFrom(JceInputStream jceinputstream) {
		if (cachedComInput == null) {
			cachedComInput = new CommonInput();
		}
		comInput = ((CommonInput) jceinputstream
				.read(cachedComInput, 0, false));
		// When the tag is absent, newUId keeps its prior value, 0 on a new instance, because that
		// value is passed as the fallback.
		newUId = jceinputstream.read(newUId, 1, false);
	}
}
