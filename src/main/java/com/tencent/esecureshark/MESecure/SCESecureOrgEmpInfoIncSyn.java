/*
 * Carries a reply made of a return value, a list of OEIIS_EmpInfo entries and a long timestamp,
 * and converts it to and from the JCE tagged binary form. writeTo emits the fields under tags 0 to
 * 2 and readFrom reads the same tags back, so both methods must keep the same tag numbers.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SCESecureOrgEmpInfoIncSyn extends JceStruct{

	static ReturnValue cache_retVal = new ReturnValue();

	/**
	 * This one-element list is a type template: readFrom passes it so the decoder knows each list
	 * item is an OEIIS_EmpInfo.
	 */
	static ArrayList cache_changeEmp = new ArrayList();
	static {
		OEIIS_EmpInfo cache_changeEmp_element0 = new OEIIS_EmpInfo();
		cache_changeEmp.add(cache_changeEmp_element0);
	}

	public ReturnValue retVal = null;
	public ArrayList changeEmp = null;
	public long sLastUpTime = 0L;

	public SCESecureOrgEmpInfoIncSyn() {
	}

	public SCESecureOrgEmpInfoIncSyn(ReturnValue retVal, ArrayList changeEmp,
			long sLastUpTime) {
		this.retVal = retVal;
		this.changeEmp = changeEmp;
		this.sLastUpTime = sLastUpTime;
	}

	public void writeTo(JceOutputStream stream) {
		if (null != this.retVal) {
			stream.write(this.retVal, 0);
		}
		if (null != this.changeEmp) {
			stream.write(this.changeEmp, 1);
		}

		// Primitives are written every time, unlike the two object fields, which are left off the
		// wire while null.
		stream.write(this.sLastUpTime, 2);
	}

	public void readFrom(JceInputStream stream) {
		this.retVal = (ReturnValue) stream.read(cache_retVal, 0, false);

		this.changeEmp = (ArrayList) stream.read(cache_changeEmp, 1, false);

		// Passing the current value as the default keeps 0L when tag 2 is absent, because the
		// false flag makes the tag optional.
		this.sLastUpTime = stream.read(this.sLastUpTime, 2, false);
	}
}
