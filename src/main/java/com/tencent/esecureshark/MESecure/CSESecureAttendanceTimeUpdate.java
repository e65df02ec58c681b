/*
 * Carries a CommonInput and a list of AttendanceTimeInfo entries as a JCE struct. writeTo puts
 * them under tags 0 and 1, and readFrom reads the same tags back in that order, both as optional
 * fields. Static prototypes are built on the first readFrom and then reused by every instance.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CSESecureAttendanceTimeUpdate extends JceStruct {
	static CommonInput cachedComInput;
	static ArrayList cachedVAttendanceTimeInfo;

	public CommonInput comInput = null;
	public ArrayList vAttendanceTimeInfo = null;

	public CSESecureAttendanceTimeUpdate() {
	}

	public CSESecureAttendanceTimeUpdate(CommonInput comInput,
			ArrayList vAttendanceTimeInfo) {
		this.comInput = comInput;
		this.vAttendanceTimeInfo = vAttendanceTimeInfo;
	}

	public void writeTo(JceOutputStream jceoutputstream) {
		if (comInput != null) {
			jceoutputstream.write(comInput, 0);
		}
		if (vAttendanceTimeInfo != null) {
			jceoutputstream.write(vAttendanceTimeInfo, 1);
		}
	}

	public void readFrom(JceInputStream jceinputstream) {
		if (cachedComInput == null) {
			cachedComInput = new CommonInput();
		}
		comInput = ((CommonInput) jceinputstream
				.read(cachedComInput, 0, false));
		// The one AttendanceTimeInfo inside this list only tells the stream which element type to
		// decode for the list at tag 1.
		if (cachedVAttendanceTimeInfo == null) {
			cachedVAttendanceTimeInfo = new ArrayList();
			AttendanceTimeInfo info = new AttendanceTimeInfo();
			cachedVAttendanceTimeInfo.add(info);
		}
		vAttendanceTimeInfo = ((ArrayList) jceinputstream.read(
				cachedVAttendanceTimeInfo, 1, false));
	}
}
