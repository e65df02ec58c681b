/*
 * Carries the largest reply here: a return value, a uid and last corp id as ints, an
 * SC_EmployeeInfo, a list of SC_CorpInfo_Login entries, token and portrait strings, a WeiXinInfo
 * and a mobile string, under JCE tags 0 to 8 in that order. writeTo always emits the two ints and
 * skips any null object or string field, so readFrom reads every tag as optional. The static cache
 * fields are type templates shared by all instances, passed to the decoder for struct and list
 * fields; strings and ints need none.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SCESecureUserFindCorpByWXId extends JceStruct{

	static ReturnValue cache_retVal = new ReturnValue();
	static SC_EmployeeInfo cache_empInfo = new SC_EmployeeInfo();

	/**
	 * Template list whose single element tells the decoder that items under tag 4 are
	 * SC_CorpInfo_Login.
	 */
	static ArrayList cache_corpInfo = new ArrayList();
	static {
		SC_CorpInfo_Login cache_corpInfo_element0 = new SC_CorpInfo_Login();
		cache_corpInfo.add(cache_corpInfo_element0);
	}

	static WeiXinInfo cache_wxInfo = new WeiXinInfo();

	public ReturnValue retVal = null;
	public int uid = 0;
	public int lastCId = 0;
	public SC_EmployeeInfo empInfo = null;
	public ArrayList corpInfo = null;
	public String token = "";

	public String portrait = "";

	public WeiXinInfo wxInfo = null;

	public String uMobile = "";

	public SCESecureUserFindCorpByWXId() {
	}

	public SCESecureUserFindCorpByWXId(ReturnValue retVal, int uid, int lastCId,
			SC_EmployeeInfo empInfo, ArrayList corpInfo, String token,
			String portrait, WeiXinInfo wxInfo, String uMobile) {
		this.retVal = retVal;
		this.uid = uid;
		this.lastCId = lastCId;
		this.empInfo = empInfo;
		this.corpInfo = corpInfo;
		this.token = token;
		this.portrait = portrait;
		this.wxInfo = wxInfo;
		this.uMobile = uMobile;
	}

	public void writeTo(JceOutputStream stream) {
		if (null != this.retVal) {
			stream.write(this.retVal, 0);
		}

		// uid and lastCId are ints, so tags 1 and 2 are present in every encoded message.
		stream.write(this.uid, 1);

		stream.write(this.lastCId, 2);
		if (null != this.empInfo) {
			stream.write(this.empInfo, 3);
		}
		if (null != this.corpInfo) {
			stream.write(this.corpInfo, 4);
		}
		if (null != this.token) {
			stream.write(this.token, 5);
		}
		if (null != this.portrait) {
			stream.write(this.portrait, 6);
		}
		if (null != this.wxInfo) {
			stream.write(this.wxInfo, 7);
		}
		// uMobile takes the last tag, 8, and readFrom reads it last, keeping both methods in
		// ascending tag order.
		if (null != this.uMobile)
			stream.write(this.uMobile, 8);
	}

	public void readFrom(JceInputStream stream) {
		this.retVal = (ReturnValue) stream.read(cache_retVal, 0, false);

		// Each int read passes the field itself as the default, so a missing tag keeps its current
		// value, 0 on a new object.
		this.uid = stream.read(this.uid, 1, false);

		this.lastCId = stream.read(this.lastCId, 2, false);

		this.empInfo = (SC_EmployeeInfo) stream.read(cache_empInfo, 3, false);

		this.corpInfo = (ArrayList) stream.read(cache_corpInfo, 4, false);

		this.token = stream.readString(5, false);

		this.portrait = stream.readString(6, false);

		this.wxInfo = (WeiXinInfo) stream.read(cache_wxInfo, 7, false);

		// A reader using only the tags up to 7 still decodes, because every read here is optional.
		this.uMobile = stream.readString(8, false);
	}
}
