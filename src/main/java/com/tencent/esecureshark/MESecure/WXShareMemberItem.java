/*
 * Holds one member entry for a share (numeric id, type, flag and a string id) and converts it to
 * and from the JCE tagged stream format with tags 0 to 3. writeTo and readFrom use matching tags,
 * and only the string field can be left out of the stream.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/*微信分享成员*/
public final class WXShareMemberItem extends JceStruct
{

	public WXShareMemberItem()
	{
		this.memberId = 0;
		this.memberType = 0;
		this.memberFlag = 0;
		this.memberIdStr = "";
	}

	//构造函数
	public WXShareMemberItem(int memberId, int memberType, int memberFlag, String memberIdStr)
	{
		this.memberId = memberId;
		this.memberType = memberType;
		this.memberFlag = memberFlag;
		this.memberIdStr = memberIdStr;
	}

	/**
	 * 成员id
	 */
	public int memberId;

	/**
	 * 成员类型
	 */
	public int memberType;

	/**
	 * 成员标志
	 */
	public int memberFlag;

	/**
	 * 成员具体id
	 */
	public String memberIdStr;

	/**
	 * 序列化
	 */
	@Override
	public void writeTo(JceOutputStream _os) {
		// The three int fields are written every time, so tags 0 to 2 are present even when their
		// values are 0.
		_os.write(this.memberId, 0);
		_os.write(this.memberType, 1);
		_os.write(this.memberFlag, 2);
		// A null memberIdStr is skipped, leaving tag 3 absent in the stream.
		if (null != this.memberIdStr) {
			_os.write(this.memberIdStr, 3);
		}
	}

	/**
	 * 反序列化
	 */
	@Override
	public void readFrom(JceInputStream _is) {
		// Current field values act as fallbacks when a tag is missing, so a default-built item
		// keeps zeros.
		this.memberId = _is.read(this.memberId, 0, false);
		this.memberType = _is.read(this.memberType, 1, false);
		this.memberFlag = _is.read(this.memberFlag, 2, false);
		this.memberIdStr = _is.readString(3, false);
	}

	static int cache_memberType = 0;

}
