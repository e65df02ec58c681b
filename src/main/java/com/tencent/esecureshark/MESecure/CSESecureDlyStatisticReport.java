/*
 * Message asking for daily statistics of a group on one UTC day, carrying common input, group id
 * and date. writeTo emits tags 0 to 2 and readFrom reads them back; a missing date tag leaves date
 * at its current value.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/// <remark>日报统计</remark>
public final class CSESecureDlyStatisticReport extends JceStruct {

	public CommonInput comInput = null;
	public int corpId = 0;						/// <remark>集团id</remark>
	public long date = 0;						/// <remark>日期,UTC时间</remark>
	

	public CSESecureDlyStatisticReport() {
	}

	public CSESecureDlyStatisticReport( CommonInput comInput, int corpId, long date )
	{
		this.comInput = comInput;
		this.corpId = corpId;
		this.date = date;
	}

	@Override
	public void writeTo(JceOutputStream out) {
		if( null != comInput ) {
			out.write(comInput, 0);
		}
		out.write(corpId, 1);
		out.write(date, 2);
	}
	
	static CommonInput cache_comInput = new CommonInput();
	@Override
	public void readFrom(JceInputStream in) {
		comInput = (CommonInput) in.read( cache_comInput, 0, false );
		corpId = in.read(corpId, 1, false);
		date = in.read(date, 2, false);
	}

}
