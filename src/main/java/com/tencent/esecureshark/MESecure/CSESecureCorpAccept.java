/*
 * Sends a CommonInput and a list of Integer values as a JCE struct at tags 0 and 1. Each is left
 * out of the output when null and read as optional.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CSESecureCorpAccept extends JceStruct {
	static CommonInput cachedComInput;
	static ArrayList cachedAcceptList;

	public CommonInput comInput = null;
	public ArrayList acceptList = null;

	public CSESecureCorpAccept() {
	}

	public CSESecureCorpAccept(CommonInput comInput, ArrayList acceptList) {
		this.comInput = comInput;
		this.acceptList = acceptList;
	}

	public void writeTo(JceOutputStream jceoutputstream) {
		if (comInput != null) {
			jceoutputstream.write(comInput, 0);
		}
		if (acceptList != null) {
			jceoutputstream.write(acceptList, 1);
		}
	}

	public void readFrom(JceInputStream jceinputstream) {
		if (cachedComInput == null) {
			cachedComInput = new CommonInput();
		}
		comInput = ((CommonInput) jceinputstream
				.read(cachedComInput, 0, false));
		// The prototype list holding one Integer zero is created on the first readFrom and shared
		// by every instance. Its element sets the decoded element type to int.
		if (cachedAcceptList == null) {
			cachedAcceptList = new ArrayList();
			Integer value = Integer.valueOf(0);
			cachedAcceptList.add(value);
		}
		acceptList = ((ArrayList) jceinputstream.read(cachedAcceptList, 1,
				false));
	}
}
