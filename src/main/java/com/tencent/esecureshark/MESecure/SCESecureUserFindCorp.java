/*
 * Carries a login-style reply: a return value, two ints, a list of SC_CorpInfo_Login entries, a
 * token string and a WeiXinInfo. writeTo uses tags 0 and 3 through 7, with tags 1 and 2 unused,
 * and readFrom must read exactly those tags. Object and string fields are skipped while null, and
 * the ints are always written.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SCESecureUserFindCorp extends JceStruct{

	static ReturnValue cache_retVal = new ReturnValue();

	/**
	 * The element instance is a template that tells the decoder to rebuild items under tag 5 as
	 * SC_CorpInfo_Login.
	 */
	static ArrayList cache_corpInfo = new ArrayList();
	static {
		SC_CorpInfo_Login cache_corpInfo_element0 = new SC_CorpInfo_Login();
		cache_corpInfo.add(cache_corpInfo_element0);
	}

	/**
	 * Template for tag 7, so the decoder rebuilds that field as a WeiXinInfo.
	 */
	static WeiXinInfo cache_wxInfo = new WeiXinInfo();

	public ReturnValue retVal = null;
	public int lastCId = 0;
	public int uid = 0;
	public ArrayList corpInfo = null;
	public String token = "";

	public WeiXinInfo wxInfo = null;

	public SCESecureUserFindCorp() {
	}

	public SCESecureUserFindCorp(ReturnValue retVal, int lastCId, int uid, ArrayList corpInfo, String token,
			WeiXinInfo wxInfo) {
		this.retVal = retVal;
		this.lastCId = lastCId;
		this.uid = uid;
		this.corpInfo = corpInfo;
		this.token = token;
		this.wxInfo = wxInfo;
	}

	public void writeTo(JceOutputStream stream) {
		if (null != this.retVal) {
			stream.write(this.retVal, 0);
		}

		// The tag jumps from 0 to 3 here. Keep it matched with readFrom, because a reader asking
		// for a different tag would not find this value.
		stream.write(this.lastCId, 3);

		stream.write(this.uid, 4);
		if (null != this.corpInfo) {
			stream.write(this.corpInfo, 5);
		}
		if (null != this.token) {
			stream.write(this.token, 6);
		}
		if (null != this.wxInfo)
			stream.write(this.wxInfo, 7);
	}

	public void readFrom(JceInputStream stream) {
		this.retVal = (ReturnValue) stream.read(cache_retVal, 0, false);

		// The two int reads pass their current values as defaults, so absent tags 3 or 4 leave
		// them at 0 on a fresh object.
		this.lastCId = stream.read(this.lastCId, 3, false);

		this.uid = stream.read(this.uid, 4, false);

		this.corpInfo = (ArrayList) stream.read(cache_corpInfo, 5, false);

		this.token = stream.readString(6, false);

		this.wxInfo = (WeiXinInfo) stream.read(cache_wxInfo, 7, false);
	}
}
