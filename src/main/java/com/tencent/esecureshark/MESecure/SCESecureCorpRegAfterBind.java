/*
 * Holds the reply to a registration made after a bind step, with the same fields and tag layout as
 * SCESecureCorpReg: ids, status, company details, application time, user name, token and an
 * optional result struct. writeTo emits tags 0 to 9 and skips null strings and a null retVal but
 * always writes the numbers. readFrom reads every tag back as optional.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SCESecureCorpRegAfterBind
    extends JceStruct
{

	public int cid = 0;

	public int uid = 0;

	public int corpstatus = 0;

	public ReturnValue retVal = null;

	public String corpFullName = "";

	public String corpMail = "";

	public String corpDesc = "";

	public long applyTime = 0L;

	public String userName = "";

	public String token = "";

	/**
	 * Sets each field to the value its declaration already gives.
	 */
	public SCESecureCorpRegAfterBind() {
		this.cid = 0;
		this.uid = 0;
		this.corpstatus = 0;
		this.retVal = null;
		this.corpFullName = "";
		this.corpMail = "";
		this.corpDesc = "";
		this.applyTime = 0L;
		this.userName = "";
		this.token = "";
	}

	/**
	 * Defaults are assigned first and then replaced by the arguments, so after construction each
	 * field equals its argument, including any null.
	 */
	public SCESecureCorpRegAfterBind(int cid, int uid, int corpstatus, ReturnValue retVal, String corpFullName, String corpMail, String corpDesc, long applyTime, String userName, String token) {
		this.cid = 0;
		this.uid = 0;
		this.corpstatus = 0;
		this.retVal = null;
		this.corpFullName = "";
		this.corpMail = "";
		this.corpDesc = "";
		this.applyTime = 0L;
		this.userName = "";
		this.token = "";
		this.cid = cid;
		this.uid = uid;
		this.corpstatus = corpstatus;
		this.retVal = retVal;
		this.corpFullName = corpFullName;
		this.corpMail = corpMail;
		this.corpDesc = corpDesc;
		this.applyTime = applyTime;
		this.userName = userName;
		this.token = token;
	}

	/**
	 * Tags must stay in step with readFrom; changing one side alone would put values into the
	 * wrong fields.
	 */
	public void writeTo(JceOutputStream outputStream) {
		outputStream.write(this.cid, 0);
		outputStream.write(this.uid, 1);
		outputStream.write(this.corpstatus, 2);
		if(this.retVal != null){
			outputStream.write(this.retVal, 3);
		}
		if(this.corpFullName != null){
			outputStream.write(this.corpFullName, 4);
		}
		if(this.corpMail != null){
			outputStream.write(this.corpMail, 5);
		}
		if(this.corpDesc != null){
			outputStream.write(this.corpDesc, 6);
		}
		// Always written, so a reply built with the default applyTime still carries tag 7 with 0.
		outputStream.write(this.applyTime, 7);
		if(this.userName != null){
			outputStream.write(this.userName, 8);
		}
		if(this.token != null){
			outputStream.write(this.token, 9);
		}
	}

	static int cache_corpstatus = 0;
	static ReturnValue cache_retVal = null;

	/**
	 * Number tags fall back to the current field values, so on a fresh object missing tags give 0.
	 */
	public void readFrom(JceInputStream inputStream) {
		this.cid = inputStream.read(this.cid, 0, false);

		this.uid = inputStream.read(this.uid, 1, false);

		this.corpstatus = inputStream.read(this.corpstatus, 2, false);

		// The shared prototype is made once and reused by every instance to type tag 3 as a
		// ReturnValue.
		if(cache_retVal == null){
			cache_retVal = new ReturnValue();
		}
		this.retVal = (ReturnValue) inputStream.read(cache_retVal, 3, false);

		this.corpFullName = inputStream.readString(4, false);

		this.corpMail = inputStream.readString(5, false);

		this.corpDesc = inputStream.readString(6, false);

		this.applyTime = inputStream.read(this.applyTime, 7, false);

		this.userName = inputStream.readString(8, false);

		this.token = inputStream.readString(9, false);
	}
}
