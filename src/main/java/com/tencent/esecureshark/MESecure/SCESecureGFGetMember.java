/*
 * Holds a reply made of a result value and a member list, encoded as JCE tags 0 and 1. readFrom
 * builds its decoding templates on first use and keeps them in static fields for later calls.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SCESecureGFGetMember extends JceStruct {
	static ReturnValue cache_retVal;
	public ReturnValue retVal = null;

	static ArrayList cache_Members;
	public ArrayList Members = null;

	public SCESecureGFGetMember() {
	}

	public SCESecureGFGetMember(ReturnValue retVal,
			ArrayList members) {
		this.retVal = retVal;
		this.Members = members;
	}

	public void writeTo(JceOutputStream stream) {
		if (this.retVal != null)
			stream.write(this.retVal, 0);
		if (this.Members != null)
			stream.write(this.Members, 1);
	}

	public void readFrom(JceInputStream stream) {
		if (cache_retVal == null)
			cache_retVal = new ReturnValue();
		this.retVal = ((ReturnValue) stream.read(cache_retVal,
				0, false));

		// Built only once. The single GF_MEMBER element tells the reader what type each list item
		// is.
		if (cache_Members == null) {
			cache_Members = new ArrayList();

			GF_MEMBER member = new GF_MEMBER();
			cache_Members.add(member);
		}
		this.Members = ((ArrayList) stream.read(cache_Members, 1,
				false));
	}
}
