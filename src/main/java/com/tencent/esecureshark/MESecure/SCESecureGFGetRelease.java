/*
 * Holds a reply made of a result value and a list of release entries, encoded as JCE tags 0 and 1.
 * Both decoding templates are static, are created by the first readFrom, and are shared by every
 * later read.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SCESecureGFGetRelease extends JceStruct {
	static ReturnValue cache_retVal;
	public ReturnValue retVal = null;

	static ArrayList cache_vReleaseInfos;
	public ArrayList vReleaseInfos = null;

	public SCESecureGFGetRelease() {
	}

	public SCESecureGFGetRelease(ReturnValue retVal,
			ArrayList vReleaseInfos) {
		this.retVal = retVal;
		this.vReleaseInfos = vReleaseInfos;
	}

	public void writeTo(JceOutputStream stream) {
		if (this.retVal != null)
			stream.write(this.retVal, 0);
		if (this.vReleaseInfos != null)
			stream.write(this.vReleaseInfos, 1);
	}

	public void readFrom(JceInputStream stream) {
		if (cache_retVal == null)
			cache_retVal = new ReturnValue();
		this.retVal = ((ReturnValue) stream.read(cache_retVal,
				0, false));

		// The single GF_ReleaseInfo in this list serves only to tell the reader the element type
		// for tag 1.
		if (cache_vReleaseInfos == null) {
			cache_vReleaseInfos = new ArrayList();

			GF_ReleaseInfo releaseInfo = new GF_ReleaseInfo();
			cache_vReleaseInfos.add(releaseInfo);
		}
		this.vReleaseInfos = ((ArrayList) stream.read(
				cache_vReleaseInfos, 1, false));
	}
}
