/*
 * Holds one employee's record (status, favourite organisation and user ids, working-time options,
 * role, default daily template, add time, department and portrait) and converts it to and from the
 * JCE tagged stream format with tags 0 to 8. Three list fields use raw ArrayList; readFrom decodes
 * them by passing static one-element template lists whose element tells the stream what each item
 * is. The default constructor leaves the three lists null, so such an object writes no tags 1 to
 * 3.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/*员工数据*/
public final class USC_Employee extends JceStruct
{

	public USC_Employee()
	{
		this.empStatus = 0;
		this.favorOId = null;
		this.favorUId = null;
		this.workingInfo = null;
		this.empRole = 0;
		this.defaultDaily = 0;
		this.addTime = 0;
		this.orgId = 0;
		this.portrait = "";
	}

	//构造函数
	public USC_Employee(int empStatus, ArrayList favorOId, ArrayList favorUId, ArrayList workingInfo, int empRole, int defaultDaily, long addTime, int orgId, String portrait)
	{
		this.empStatus = empStatus;
		this.favorOId = favorOId;
		this.favorUId = favorUId;
		this.workingInfo = workingInfo;
		this.empRole = empRole;
		this.defaultDaily = defaultDaily;
		this.addTime = addTime;
		this.orgId = orgId;
		this.portrait = portrait;
	}

	/**
	 * 员工状态
	 */
	public int empStatus;

	/**
	 * 用户收藏的组织
	 */
	public ArrayList favorOId;

	/**
	 * 用户收藏的用户
	 */
	public ArrayList favorUId;

	/**
	 * 上班时间选项
	 */
	public ArrayList workingInfo;

	/**
	 * 员工角色
	 */
	public int empRole;

	/**
	 * 默认的日报模板
	 */
	public int defaultDaily;

	/**
	 * 添加时间
	 */
	public long addTime;

	/**
	 * 所属部门
	 */
	public int orgId;

	/**
	 * 个人头像
	 */
	public String portrait;

	/**
	 * 序列化
	 */
	@Override
	public void writeTo(JceOutputStream _os) {
		_os.write(this.empStatus, 0);
		// Null lists and a null portrait are skipped; the five numeric fields are always written,
		// so their tags are present in every encoding.
		if (null != this.favorOId) {
			_os.write(this.favorOId, 1);
		}
		if (null != this.favorUId) {
			_os.write(this.favorUId, 2);
		}
		if (null != this.workingInfo) {
			_os.write(this.workingInfo, 3);
		}
		_os.write(this.empRole, 4);
		_os.write(this.defaultDaily, 5);
		// addTime is a long, so it is written with the long overload, unlike the int fields around
		// it.
		_os.write(this.addTime, 6);
		_os.write(this.orgId, 7);
		if (null != this.portrait) {
			_os.write(this.portrait, 8);
		}
	}

	/**
	 * 反序列化
	 */
	@Override
	public void readFrom(JceInputStream _is) {
		this.empStatus = _is.read(this.empStatus, 0, false);
		// The template list decides the element type; the returned list replaces the field rather
		// than being merged into it.
		this.favorOId = (ArrayList)_is.read(cache_favorOId, 1, false);
		this.favorUId = (ArrayList)_is.read(cache_favorUId, 2, false);
		this.workingInfo = (ArrayList)_is.read(cache_workingInfo, 3, false);
		// As with empStatus, the current value is the fallback if the tag is missing.
		this.empRole = _is.read(this.empRole, 4, false);
		this.defaultDaily = _is.read(this.defaultDaily, 5, false);
		this.addTime = _is.read(this.addTime, 6, false);
		this.orgId = _is.read(this.orgId, 7, false);
		this.portrait = _is.readString(8, false);
	}

	/**
	 * Template lists for readFrom, each built once in a static block before any instance is read.
	 */
	static ArrayList cache_favorOId;
	static 
	{
		cache_favorOId = new ArrayList();
		int favorOIdElement = 0;
		// The int 0 is autoboxed to an Integer, which marks the elements of tag 1 as integers.
		cache_favorOId.add(favorOIdElement);
	}
	static ArrayList cache_favorUId;
	static 
	{
		cache_favorUId = new ArrayList();
		int favorUIdElement = 0;
		cache_favorUId.add(favorUIdElement);
	}
	static ArrayList cache_workingInfo;
	static 
	{
		cache_workingInfo = new ArrayList();
		// A default USC_WorkingInfo marks the elements of tag 3 as that struct type.
		USC_WorkingInfo workingInfoElement = new USC_WorkingInfo();
		cache_workingInfo.add(workingInfoElement);
	}

}
