/*
 * Wraps only a CommonInput at JCE tag 0. writeTo emits nothing when it is null, and readFrom
 * decodes it as optional using a static CommonInput prototype created on the first call.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureCorpCanRegMore extends JceStruct {
	static CommonInput cachedComInput;

	public CommonInput comInput = null;

	public CSESecureCorpCanRegMore() {
	}

	public CSESecureCorpCanRegMore(CommonInput comInput) {
		this.comInput = comInput;
	}

	public void writeTo(JceOutputStream jceoutputstream) {
		if (comInput != null) {
			jceoutputstream.write(comInput, 0);
		}
	}

	public void readFrom(JceInputStream jceinputstream) {
		if (cachedComInput == null) {
			cachedComInput = new CommonInput();
		}
		comInput = ((CommonInput) jceinputstream
				.read(cachedComInput, 0, false));
	}
}
