/*
 * Message with the common input, group id and user id for fetching a user's default daily book,
 * written under tags 0 to 2 by writeTo and read back by the same tags in readFrom.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/// <remark>获取默认日报本</remark>
public final class CSESecureDlyGetDefaultDaily extends JceStruct {

	public CommonInput comInput = null;
	public int corpId = 0;						/// <remark>集团id</remark>
	public int userId = 0;						/// <remark>用户ID</remark>
	

	public CSESecureDlyGetDefaultDaily() {
	}

	public CSESecureDlyGetDefaultDaily( CommonInput comInput, int corpId, int userId )
	{
		this.comInput = comInput;
		this.corpId = corpId;
		this.userId = userId;
	}

	@Override
	public void writeTo(JceOutputStream out) {
		if( null != comInput ) {
			out.write(comInput, 0);
		}
		out.write(corpId, 1);
		out.write(userId, 2);
	}
	
	static CommonInput cache_comInput = new CommonInput();
	@Override
	public void readFrom(JceInputStream in) {
		comInput = (CommonInput) in.read( cache_comInput, 0, false );
		// Each primitive read passes the field's current value as the fallback used when the tag
		// is absent.
		corpId = in.read(corpId, 1, false);
		userId = in.read(userId, 2, false);
	}

}
