/*
 * Combines a creator object, a nested project creation record and six progress counters into one
 * JCE struct on tags 0 to 7. writeTo skips either nested struct when it is null. readFrom decodes
 * the nested structs through static prototype instances that give the reader their types, then
 * reads the numeric fields in tag order.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class Project_Get_01 extends JceStruct {

	public CommonObject createinfo = null;	// 创建人信息
	public Project_New_01 info = null;		// 创建信息
	public int unbegin = 0;
	public int begin = 0;
	public int finish = 0;
	public int PlanPercent = 0;
	public int RealPercent = 0;
	public long FollowStoryNum = 0;

	public Project_Get_01() {
	}

	public Project_Get_01(CommonObject createinfo, Project_New_01 info, int unbegin, int begin, int finish, int PlanPercent, int RealPercent, long FollowStoryNum) {
		this.createinfo = createinfo;
		this.info = info;
		this.unbegin = unbegin;
		this.begin = begin;
		this.finish = finish;
		this.PlanPercent = PlanPercent;
		this.RealPercent = RealPercent;
		this.FollowStoryNum = FollowStoryNum;
	}

	public void writeTo(JceOutputStream _os) {
		if (null != createinfo) {
			_os.write(createinfo, 0);
		}
		if (null != info) {
			_os.write(info, 1);
		}
		_os.write(unbegin, 2);
		_os.write(begin, 3);
		_os.write(finish, 4);
		_os.write(PlanPercent, 5);
		_os.write(RealPercent, 6);
		_os.write(FollowStoryNum, 7);
	}

	/**
	 * Each prototype is created on the first call and shared by every instance; it serves only as
	 * a type template for the nested read.
	 */
	public void readFrom(JceInputStream _is) {
		if (null == cache_createinfo) {
			cache_createinfo = new CommonObject();
		}
		createinfo = (CommonObject)_is.read(cache_createinfo, 0, false);
		if (null == cache_info) {
			cache_info = new Project_New_01();
		}
		info = (Project_New_01)_is.read(cache_info, 1, false);
		unbegin = _is.read(unbegin, 2, false);
		begin = _is.read(begin, 3, false);
		finish = _is.read(finish, 4, false);
		PlanPercent = _is.read(PlanPercent, 5, false);
		RealPercent = _is.read(RealPercent, 6, false);
		// FollowStoryNum is read with a long default, which matches the long that writeTo emits on
		// tag 7.
		FollowStoryNum = _is.read(FollowStoryNum, 7, false);
	}

	static CommonObject cache_createinfo;
	static Project_New_01 cache_info;
}
