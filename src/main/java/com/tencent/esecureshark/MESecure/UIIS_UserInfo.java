/*
 * Holds a user's id, mobile number, status and portrait and converts them to and from the JCE
 * tagged stream format. Tags are 0, 2, 3 and 4; tag 1 is neither written nor read, so both methods
 * must keep this numbering.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/*用户信息*/
public final class UIIS_UserInfo extends JceStruct
{

	public UIIS_UserInfo()
	{
		this.uid = 0;
		this.mobile = "";
		this.status = 0;
		this.portrait = "";
	}

	//构造函数
	public UIIS_UserInfo(int uid, String mobile, int status, String portrait)
	{
		this.uid = uid;
		this.mobile = mobile;
		this.status = status;
		this.portrait = portrait;
	}

	/**
	 * 用户id
	 */
	public int uid;

	/**
	 * 手机号
	 */
	public String mobile;

	/**
	 * 用户状态
	 */
	public int status;

	/**
	 * 头像
	 */
	public String portrait;

	/**
	 * 序列化
	 */
	@Override
	public void writeTo(JceOutputStream _os) {
		_os.write(this.uid, 0);
		// Null strings are left out of the stream; the two int fields are written every time, even
		// when zero.
		if (null != this.mobile) {
			_os.write(this.mobile, 2);
		}
		_os.write(this.status, 3);
		if (null != this.portrait) {
			_os.write(this.portrait, 4);
		}
	}

	/**
	 * 反序列化
	 */
	@Override
	public void readFrom(JceInputStream _is) {
		// Each int read passes the field's current value as the fallback for a missing tag.
		this.uid = _is.read(this.uid, 0, false);
		this.mobile = _is.readString(2, false);
		this.status = _is.read(this.status, 3, false);
		this.portrait = _is.readString(4, false);
	}

	static int cache_status = 0;

}
