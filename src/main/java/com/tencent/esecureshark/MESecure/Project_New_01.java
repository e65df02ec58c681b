/*
 * Holds the fields for creating a project on JCE tags 0 to 7: title, description, forecast start
 * and end times, member uins, department ids, an open flag and a leader. Strings and lists are
 * written only when non-null, and numeric fields are always written. readFrom mirrors writeTo tag
 * for tag, so a change on one side must be made on the other.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class Project_New_01 extends JceStruct {

	public String Title = "";			// 项目名称
	public String Description = "";		// 项目描述
	public long ForecastStartTime = 0;	// 预计开始时间
	public long ForecastEndTime = 0;	// 预计结束时间
	public ArrayList vMembers = null;			// 群成员uin
	public ArrayList vOrgIds = null;			// 部门id列表
	public int MemberOpenFlag = 0;		// 部门开放标记
	public long leader = 0;         // 负责人uin

	public Project_New_01() {
	}

	public Project_New_01(String Title, String Description, long ForecastStartTime, long ForecastEndTime,
							ArrayList vMembers, ArrayList vOrgIds, int MemberOpenFlag, long leader) {
		this.Title = Title;
		this.Description = Description;
		this.ForecastStartTime = ForecastStartTime;
		this.ForecastEndTime = ForecastEndTime;
		this.vMembers = vMembers;
		this.vOrgIds = vOrgIds;
		this.MemberOpenFlag = MemberOpenFlag;
		this.leader = leader;
	}

	public void writeTo(JceOutputStream _os) {
		if (null != Title) {
			_os.write(Title, 0);
		}
		if (null != Description) {
			_os.write(Description, 1);
		}
		// Both forecast times are written even when they are 0, so the reader gets 0 on tags 2 and
		// 3 rather than a missing tag.
		_os.write(ForecastStartTime, 2);
		_os.write(ForecastEndTime, 3);
		if (null != vMembers) {
			_os.write(vMembers, 4);
		}
		if (null != vOrgIds) {
			_os.write(vOrgIds, 5);
		}
		_os.write(MemberOpenFlag, 6);
		_os.write(leader, 7);
	}

	public void readFrom(JceInputStream _is) {
		Title = _is.readString(0, false);
		Description = _is.readString(1, false);
		ForecastStartTime = _is.read(ForecastStartTime, 2, false);
		ForecastEndTime = _is.read(ForecastEndTime, 3, false);
		// Each list prototype holds one Long 0L, which tells the reader to decode every element as
		// a long. The lists are static, built on the first readFrom and shared by all instances.
		if (null == cache_vMembers) {
			cache_vMembers = new ArrayList();
			Long memberUin = 0L;
			cache_vMembers.add(memberUin);
		}
		vMembers = (ArrayList)_is.read(cache_vMembers, 4, false);
		if (null == cache_vOrgIds) {
			cache_vOrgIds = new ArrayList();
			Long orgId = 0L;
			cache_vOrgIds.add(orgId);
		}
		vOrgIds = (ArrayList)_is.read(cache_vOrgIds, 5, false);
		MemberOpenFlag = _is.read(MemberOpenFlag, 6, false);
		leader = _is.read(leader, 7, false);
	}

	static int cache_MemberOpenFlag;
	static ArrayList cache_vMembers;
	static ArrayList cache_vOrgIds;

}
