/*
 * Message holding the common input plus group, user and daily-book ids, for fetching the daily
 * books a user administers or observes. writeTo puts them on the JCE stream under tags 0 to 3, and
 * readFrom takes them back by the same tags, so a peer must use matching numbers.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/// <remark>获取用户是管理员和观察员的日报本列表</remark>
public final class CSESecureDlyGetDailyList extends JceStruct {

	public CommonInput comInput = null;
	public int corpId = 0;						/// <remark>集团id</remark>
	public int userId = 0;						/// <remark>用户ID</remark>
	public int dlyId = 0;						/// <remark>日报本ID</remark>
	

	public CSESecureDlyGetDailyList() {
	}

	public CSESecureDlyGetDailyList( CommonInput comInput, int corpId, int userId, int dlyId )
	{
		this.comInput = comInput;
		this.corpId = corpId;
		this.userId = userId;
		this.dlyId = dlyId;
	}

	@Override
	public void writeTo(JceOutputStream out) {
		// A null comInput leaves tag 0 out entirely.
		if( null != comInput ) {
			out.write(comInput, 0);
		}
		out.write(corpId, 1);
		out.write(userId, 2);
		out.write(dlyId, 3);
	}
	
	static CommonInput cache_comInput = new CommonInput();
	@Override
	public void readFrom(JceInputStream in) {
		comInput = (CommonInput) in.read( cache_comInput, 0, false );
		corpId = in.read(corpId, 1, false);
		userId = in.read(userId, 2, false);
		dlyId = in.read(dlyId, 3, false);
	}

}
