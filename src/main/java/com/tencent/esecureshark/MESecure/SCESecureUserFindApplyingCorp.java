/*
 * Carries a reply made of a return value and a list of UFAC_CorpInfo entries under JCE tags 0 and
 * 1. Null fields are left off the wire, and readFrom treats both tags as optional.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SCESecureUserFindApplyingCorp extends JceStruct{

	static ReturnValue cache_retVal = new ReturnValue();

	/**
	 * Type template for tag 1: the one element makes the decoder rebuild list items as
	 * UFAC_CorpInfo.
	 */
	static ArrayList cache_corpInfo = new ArrayList();
	static {
		UFAC_CorpInfo cache_corpInfo_element0 = new UFAC_CorpInfo();
		cache_corpInfo.add(cache_corpInfo_element0);
	}

	public ReturnValue retVal = null;
	public ArrayList corpInfo = null;

	public SCESecureUserFindApplyingCorp() {
	}

	public SCESecureUserFindApplyingCorp(ReturnValue retVal, ArrayList corpInfo) {
		this.retVal = retVal;
		this.corpInfo = corpInfo;
	}

	public void writeTo(JceOutputStream stream) {
		if (null != this.retVal) {
			stream.write(this.retVal, 0);
		}
		if (null != this.corpInfo)
			stream.write(this.corpInfo, 1);
	}

	public void readFrom(JceInputStream stream) {
		this.retVal = (ReturnValue) stream.read(cache_retVal, 0, false);

		this.corpInfo = (ArrayList) stream.read(cache_corpInfo, 1, false);
	}
}
