/*
 * Carries one attendance check-in on JCE tags 0 to 5: its period id, time, card kind, result type,
 * period details and the Wi-Fi access points seen. The primitive fields are always written, while
 * the nested period info and the access-point list are written only when non-null. readFrom reads
 * the tags back in the same order and requires none of them.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class OffLineAttanceInfo extends JceStruct {

	public int attendancetimeId = 0;		//所属考勤时段id
	public long time = 0;		//签到时间(秒)
	public int sort = 0;		//1:上班卡,2:下班卡,3:外勤考勤
	public int type = 0;    //0:正常 1:迟到 2:早退 3 缺勤 4 迟到:0 5 缺勤早退
	public AttendanceTimeInfo timeInfo = null;      //考勤时段信息
	public ArrayList vapinfo = null;      //签到时打开的wifi信息

	public OffLineAttanceInfo() {

	}

	public OffLineAttanceInfo(int attendancetimeId, long time, int sort, int type, AttendanceTimeInfo timeInfo, ArrayList vapinfo) {
		this.attendancetimeId = attendancetimeId;
		this.time = time;
		this.sort = sort;
		this.type = type;
		this.timeInfo = timeInfo;
		this.vapinfo = vapinfo;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.write(attendancetimeId, 0);
		_os.write(time, 1);
		_os.write(sort, 2);
		_os.write(type, 3);
		if (null != timeInfo) {
			_os.write(timeInfo, 4);
		}
		if (null != vapinfo) {
			_os.write(vapinfo, 5);
		}
	}

	@Override
	public void readFrom(JceInputStream _is) {
		attendancetimeId = _is.read(attendancetimeId, 0, false);
		time = _is.read(time, 1, false);
		sort = _is.read(sort, 2, false);
		type = _is.read(type, 3, false);
		if (null == cache_timeInfo) {
			cache_timeInfo = new AttendanceTimeInfo();
		}
		timeInfo = (AttendanceTimeInfo)_is.read(cache_timeInfo, 4, false);
		// The static list holds a single AttendAPInfo so that every element of tag 5 is decoded as
		// that type. It is built on the first readFrom and shared by all instances.
		if (null == cache_vapinfo) {
			cache_vapinfo = new ArrayList();
			AttendAPInfo apInfo = new AttendAPInfo();
			cache_vapinfo.add(apInfo);
		}
		vapinfo = (ArrayList)_is.read(cache_vapinfo, 5, false);
	}

	static int cache_sort;
	static AttendanceTimeInfo cache_timeInfo;
	static int cache_type;
	static ArrayList cache_vapinfo;
}
