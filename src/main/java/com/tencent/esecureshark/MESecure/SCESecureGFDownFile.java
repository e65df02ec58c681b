/*
 * Holds a reply made of a result value and a list of file-download entries, encoded as JCE tags 0
 * and 1. The decoding templates here are not built in static blocks; they are created on the first
 * readFrom call and reused by later calls.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SCESecureGFDownFile extends JceStruct {
	static ReturnValue cache_retVal;
	public ReturnValue retVal = null;

	static ArrayList cache_vDownFileInfos;
	public ArrayList vDownFileInfos = null;

	public SCESecureGFDownFile() {
	}

	public SCESecureGFDownFile(ReturnValue retVal,
			ArrayList vDownFileInfos) {
		this.retVal = retVal;
		this.vDownFileInfos = vDownFileInfos;
	}

	public void writeTo(JceOutputStream stream) {
		if (this.retVal != null)
			stream.write(this.retVal, 0);
		if (this.vDownFileInfos != null)
			stream.write(this.vDownFileInfos, 1);
	}

	public void readFrom(JceInputStream stream) {
		if (cache_retVal == null)
			cache_retVal = new ReturnValue();
		this.retVal = ((ReturnValue) stream.read(cache_retVal,
				0, false));

		// Built only once. The single GF_DownFileInfo marks the element type the reader uses when
		// decoding the tag 1 list.
		if (cache_vDownFileInfos == null) {
			cache_vDownFileInfos = new ArrayList();

			GF_DownFileInfo downFileInfo = new GF_DownFileInfo();
			cache_vDownFileInfos.add(downFileInfo);
		}
		this.vDownFileInfos = ((ArrayList) stream.read(
				cache_vDownFileInfos, 1, false));
	}
}
