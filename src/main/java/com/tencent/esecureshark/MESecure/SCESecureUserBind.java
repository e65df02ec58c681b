/*
 * Carries a device id string, a return value, a UB_Employee and a UB_Org under JCE tags 0 to 3.
 * Unlike its siblings, the return value is at tag 1 because the string takes tag 0. Each field is
 * written only when non-null, and readFrom reads every tag as optional, in the same order.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SCESecureUserBind extends JceStruct{

	/**
	 * Static templates, one per struct field, that readFrom passes so the decoder rebuilds the
	 * right type under tags 1, 2 and 3.
	 */
	static ReturnValue cache_retVal = new ReturnValue();
	static UB_Employee cache_empInfo = new UB_Employee();
	static UB_Org cache_orgInfo = new UB_Org();

	public String devId = "";

	public ReturnValue retVal = null;
	public UB_Employee empInfo = null;
	public UB_Org orgInfo = null;

	public SCESecureUserBind() {
	}

	public SCESecureUserBind(String devId, ReturnValue retVal,
			UB_Employee empInfo, UB_Org orgInfo) {
		this.devId = devId;
		this.retVal = retVal;
		this.empInfo = empInfo;
		this.orgInfo = orgInfo;
	}

	public void writeTo(JceOutputStream stream) {
		if (null != this.devId) {
			stream.write(this.devId, 0);
		}
		if (null != this.retVal) {
			stream.write(this.retVal, 1);
		}
		if (null != this.empInfo) {
			stream.write(this.empInfo, 2);
		}
		if (null != this.orgInfo)
			stream.write(this.orgInfo, 3);
	}

	public void readFrom(JceInputStream stream) {
		// Strings need no template; readString reads tag 0 directly as an optional field.
		this.devId = stream.readString(0, false);

		this.retVal = (ReturnValue) stream.read(cache_retVal, 1, false);

		this.empInfo = (UB_Employee) stream.read(cache_empInfo, 2, false);

		this.orgInfo = (UB_Org) stream.read(cache_orgInfo, 3, false);
	}
}
