/*
 * Holds a WeChat account's id, display name and portrait address and converts them to and from the
 * JCE tagged stream format with tags 0 to 2. UGI_UserInfo nests it under its own tag 4.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/*微信用户信息*/
public final class WeiXinInfo extends JceStruct
{

	public WeiXinInfo()
	{
		this.wxId = "";//微信号
		this.name = "";//显示的名字
		this.portrait = "";//头像地址
	}

	//构造函数
	public WeiXinInfo(String wxId, String name, String portrait)
	{
		this.wxId = wxId;
		this.name = name;
		this.portrait = portrait;
	}

	/**
	 * 微信号
	 */
	public String wxId;

	/**
	 * 显示的名字
	 */
	public String name;

	/**
	 * 头像地址
	 */
	public String portrait;

	/**
	 * 序列化
	 */
	@Override
	public void writeTo(JceOutputStream _os) {
		// All three fields are optional strings; any that is null is left out of the stream.
		if (null != this.wxId) {
			_os.write(this.wxId, 0);
		}
		if (null != this.name) {
			_os.write(this.name, 1);
		}
		if (null != this.portrait) {
			_os.write(this.portrait, 2);
		}
	}

	/**
	 * 反序列化
	 */
	@Override
	public void readFrom(JceInputStream _is) {
		// Reads the tags in the same order and numbering that writeTo uses.
		this.wxId = _is.readString(0, false);
		this.name = _is.readString(1, false);
		this.portrait = _is.readString(2, false);
	}

}
