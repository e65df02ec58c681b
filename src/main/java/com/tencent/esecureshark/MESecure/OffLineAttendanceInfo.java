/*
 * Holds one attendance check-in and converts it to and from JCE tags 0 to 6: period id, time, card
 * kind, result type, period details, Wi-Fi access points and a remark. readFrom reads the tags in
 * the order writeTo writes them. Every read passes false for required, so an absent tag does not
 * fail the decode.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class OffLineAttendanceInfo extends JceStruct {

	public int attendancetimeId = 0;		//所属考勤时段id
	public long time = 0;		//签到时间(秒)
	public int sort = 0;		//1:上班卡,2:下班卡,3:外勤考勤
	public int type = 0;    //0:正常 1:迟到 2:早退 3 缺勤 4 迟到:0 5 缺勤早退
	public AttendanceTimeInfo timeInfo = null;      //考勤时段信息
	public ArrayList vapinfo = null;      //签到时打开的wifi信息
	public String remark = "";             //说明

	public OffLineAttendanceInfo() {
	}

	public OffLineAttendanceInfo(int attendancetimeId, long time, int sort, int type, AttendanceTimeInfo timeInfo, ArrayList vapinfo, String remark) {
		this.attendancetimeId = attendancetimeId;
		this.time = time;
		this.sort = sort;
		this.type = type;
		this.timeInfo = timeInfo;
		this.vapinfo = vapinfo;
		this.remark = remark;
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
		if (null != remark) {
			_os.write(remark, 6);
		}
	}

	@Override
	public void readFrom(JceInputStream _is) {
		attendancetimeId = _is.read(attendancetimeId, 0, false);
		time = _is.read(time, 1, false);
		sort = _is.read(sort, 2, false);
		type = _is.read(type, 3, false);
		// cache_timeInfo only tells the reader which struct type to decode tag 4 into; it is
		// created once and shared across instances.
		if (null == cache_timeInfo) {
			cache_timeInfo = new AttendanceTimeInfo();
		}
		timeInfo = (AttendanceTimeInfo)_is.read(cache_timeInfo, 4, false);
		if (null == cache_vapinfo) {
			cache_vapinfo = new ArrayList();
			AttendAPInfo apInfo = new AttendAPInfo();
			cache_vapinfo.add(apInfo);
		}
		vapinfo = (ArrayList)_is.read(cache_vapinfo, 5, false);
		// writeTo skips a null remark, so tag 6 may be absent when this is read.
		remark = _is.readString(6, false);
	}

	static int cache_sort;
	static AttendanceTimeInfo cache_timeInfo;
	static int cache_type;
	static ArrayList cache_vapinfo;
}
