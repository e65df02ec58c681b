/*
 * Carries a return value, a list of SC_CorpInfo_Login entries and a token string under JCE tags 0,
 * 4 and 5, with tags 1 to 3 unused. Each field is written only when non-null, and readFrom reads
 * the same three tags as optional, so the tag numbers must stay paired across both methods.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SCESecureUserFindCorpAfterBind extends JceStruct{

	static ReturnValue cache_retVal = new ReturnValue();

	/**
	 * The one element is a type template, so list items read from tag 4 are rebuilt as
	 * SC_CorpInfo_Login.
	 */
	static ArrayList cache_corpInfo = new ArrayList();
	static {
		SC_CorpInfo_Login cache_corpInfo_element0 = new SC_CorpInfo_Login();
		cache_corpInfo.add(cache_corpInfo_element0);
	}

	public ReturnValue retVal = null;
	public ArrayList corpInfo = null;
	public String token = "";

	public SCESecureUserFindCorpAfterBind() {
	}

	public SCESecureUserFindCorpAfterBind(ReturnValue retVal,
			ArrayList corpInfo, String token) {
		this.retVal = retVal;
		this.corpInfo = corpInfo;
		this.token = token;
	}

	public void writeTo(JceOutputStream stream) {
		if (null != this.retVal) {
			stream.write(this.retVal, 0);
		}
		if (null != this.corpInfo) {
			stream.write(this.corpInfo, 4);
		}
		if (null != this.token)
			stream.write(this.token, 5);
	}

	public void readFrom(JceInputStream stream) {
		this.retVal = (ReturnValue) stream.read(cache_retVal, 0, false);

		this.corpInfo = (ArrayList) stream.read(cache_corpInfo, 4, false);

		// The token is read with readString at tag 5, matching the write above; strings need no
		// template object.
		this.token = stream.readString(5, false);
	}
}
