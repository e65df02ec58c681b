/*
 * Response to an attendance-time query in JCE form: writeTo emits the list of AttendanceTimeInfo
 * entries at tag 0 and the ReturnValue at tag 1, and readFrom decodes them back by the same tags
 * in the same order.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * 查看考勤项目
 */
public final class SCESecureAttendanceTimeGet extends JceStruct {

	/**
	 * Both caches are static and shared by every instance; they are built on the first readFrom
	 * and serve only as type prototypes for decoding.
	 */
	static ArrayList cachedVattendancetimeinfo;
	static ReturnValue cachedRetVal;

	public ArrayList vattendancetimeinfo = null;
	public ReturnValue retVal = null;

	public SCESecureAttendanceTimeGet() {

	}

	public SCESecureAttendanceTimeGet(ArrayList vattendancetimeinfo,
			ReturnValue retVal) {
		this.vattendancetimeinfo = vattendancetimeinfo;
		this.retVal = retVal;
	}

	@Override
	public void writeTo(JceOutputStream ojos) {
		// A null field is skipped, so its tag is simply absent from the stream.
		if (null != vattendancetimeinfo) {
			ojos.write(vattendancetimeinfo, 0);
		}
		if (null != retVal) {
			ojos.write(retVal, 1);
		}
	}

	@Override
	public void readFrom(JceInputStream jceis) {
		if (null == cachedVattendancetimeinfo) {
			cachedVattendancetimeinfo = new ArrayList();
			AttendanceTimeInfo vattendancetimeinfo = new AttendanceTimeInfo();
			cachedVattendancetimeinfo.add(vattendancetimeinfo);
		}
		vattendancetimeinfo = (ArrayList) (jceis.read(
				cachedVattendancetimeinfo, 0, false));

		if (null == cachedRetVal) {
			cachedRetVal = new ReturnValue();
		}
		retVal = (ReturnValue) (jceis.read(cachedRetVal, 1, false));
	}
}
