/*
 * Holds a user's mobile number, status, portrait and an optional nested WeiXinInfo, and converts
 * them to and from the JCE tagged stream format using tags 1 to 4. writeTo and readFrom must keep
 * the same tag for each field. The default constructor leaves wxInfo null, so such an object
 * writes no tag 4.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/*UGI用户信息*/
public final class UGI_UserInfo extends JceStruct
{

	public UGI_UserInfo()
	{
		this.mobile = "";//手机号
		this.status = 0;//用户状态
		this.portrait = "";//头像
	}

	//构造函数
	public UGI_UserInfo(String mobile, int status, String portrait,WeiXinInfo wxInfo)
	{
		this.mobile = mobile;
		this.status = status;
		this.portrait = portrait;
		this.wxInfo = wxInfo;
	}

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
	 * 微信信息
	 */
	public WeiXinInfo wxInfo;

	/**
	 * 序列化
	 */
	@Override
	public void writeTo(JceOutputStream _os) {
		// Null strings and a null wxInfo are skipped rather than written, so a reader sees those
		// tags as absent; status is always written.
		if (null != this.mobile) {
			_os.write(this.mobile, 1);
		}
		_os.write(this.status, 2);
		if (null != this.portrait) {
			_os.write(this.portrait, 3);
		}
		if(null != this.wxInfo){
			_os.write(this.wxInfo,4);
		}
	}

	/**
	 * 反序列化
	 */
	@Override
	public void readFrom(JceInputStream _is) {
		this.mobile = _is.readString(1, false);
		// The current status is passed in as the value to keep if tag 2 is absent.
		this.status = _is.read(this.status, 2, false);
		this.portrait = _is.readString(3, false);
		// cache_wxInfo is passed as the template that tells the stream which struct type to decode
		// for tag 4; the result is cast back to WeiXinInfo.
		this.wxInfo = (WeiXinInfo)_is.read(cache_wxInfo, 4, false);
	}

	static int cache_status = 0;

	/**
	 * One shared instance, created once per class load and used only as a read template by
	 * readFrom.
	 */
	static WeiXinInfo cache_wxInfo = new WeiXinInfo();

}
