/*
 * Response to an attendance update in JCE form, holding a list of integer ids at tag 0 and a
 * ReturnValue at tag 1; writeTo and readFrom must use the same tag numbers.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * 修改考勤
 */
public final class SCESecureAttendanceTimeUpdate extends JceStruct {

	static ArrayList cachedVattendtimeid;
	static ReturnValue cachedRetVal;

	public ArrayList vattendtimeid = null;
	public ReturnValue retVal = null;

	public SCESecureAttendanceTimeUpdate() {

	}

	public SCESecureAttendanceTimeUpdate(ArrayList vattendtimeid,
			ReturnValue retVal) {
		this.vattendtimeid = vattendtimeid;
		this.retVal = retVal;
	}

	@Override
	public void writeTo(JceOutputStream ojos) {
		if (null != vattendtimeid) {
			ojos.write(vattendtimeid, 0);
		}
		if (null != retVal) {
			ojos.write(retVal, 1);
		}
	}

	@Override
	public void readFrom(JceInputStream jceis) {
		if (null == cachedVattendtimeid) {
			cachedVattendtimeid = new ArrayList();
			// The zero is only a sample; it is boxed to Integer so that the stream decodes each
			// element of tag 0 as an int.
			int vattendtimeid = 0;
			cachedVattendtimeid.add(vattendtimeid);
		}
		vattendtimeid = (ArrayList) (jceis
				.read(cachedVattendtimeid, 0, false));

		if (null == cachedRetVal) {
			cachedRetVal = new ReturnValue();
		}
		retVal = (ReturnValue) (jceis.read(cachedRetVal, 1, false));
	}
}
