/*
 * Holds an int id at JCE tag 0, a CommonInput at tag 1 and a boolean getUnreg at tag 2. writeTo
 * skips only a null CommonInput, and readFrom reads all three as optional in ascending tag order.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureCorpGetInfo extends JceStruct {
	static CommonInput cachedComInput;

	public int id = 0;
	public CommonInput comInput = null;
	public boolean getUnreg = false;

	public CSESecureCorpGetInfo() {
	}

	public CSESecureCorpGetInfo(int id, CommonInput comInput, boolean getUnreg) {
		this.id = id;
		this.comInput = comInput;
		this.getUnreg = getUnreg;
	}

	public void writeTo(JceOutputStream jceoutputstream) {
		jceoutputstream.write(id, 0);
		if (comInput != null) {
			jceoutputstream.write(comInput, 1);
		}
		jceoutputstream.write(getUnreg, 2);
	}

	public void readFrom(JceInputStream jceinputstream) {
		id = jceinputstream.read(id, 0, false);
		if (cachedComInput == null) {
			cachedComInput = new CommonInput();
		}
		comInput = ((CommonInput) jceinputstream
				.read(cachedComInput, 1, false));
		// getUnreg defaults to false and is kept as the fallback when tag 2 is missing.
		getUnreg = jceinputstream.read(getUnreg, 2, false);
	}
}
