/*
 * Holds one employee record of the organization structure and converts it to and from the JCE
 * tagged binary format, with each field on a fixed numeric tag from 0 to 4 in both writeTo and
 * readFrom.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * OIS结构相关的数据结构
 * 表缩写 OIS: Organization Structure
 */
public final class OIS_EmployeeNode extends JceStruct {

	public int uid = 0;        //用户id
	public String name = "";   //用户名字
	public String mobile = ""; //用户手机号
	public int status = 0;     //帐号状态
 	public int oid = 0;        //所属部门id

	public OIS_EmployeeNode() {

	}

	public OIS_EmployeeNode(int uid, String name, String mobile, int status, int oid) {
		this.uid = uid;
		this.name = name;
		this.mobile = mobile;
		this.status = status;
		this.oid = oid;
	}

	/**
	 * The three ints are always written, but the two strings are written only when non-null, so a
	 * null name or mobile leaves its tag absent.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(uid, 0);
		if (null != name) {
			_os.write(name, 1);
		}
		if (null != mobile) {
			_os.write(mobile, 2);
		}
		_os.write(status, 3);
		_os.write(oid, 4);
	}



	public void readFrom(JceInputStream _is) {
		uid = _is.read(uid, 0, false);
		name = _is.readString(1, false);
		mobile = _is.readString(2, false);
		status = _is.read(status, 3, false);
		oid = _is.read(oid, 4, false);
	}
}
