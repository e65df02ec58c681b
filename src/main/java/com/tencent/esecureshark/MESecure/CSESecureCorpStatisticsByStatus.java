/*
 * Wraps only a CommonInput, which is written under tag 0 when it is non-null and read back from
 * tag 0 through a static prototype.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureCorpStatisticsByStatus extends JceStruct
{
	public CommonInput comInput = null;

	public CSESecureCorpStatisticsByStatus(){}

	public CSESecureCorpStatisticsByStatus(CommonInput comInput)
	{
		this.comInput = comInput;
	}

	public void writeTo(JceOutputStream _os)
	{
		if (this.comInput != null)
			_os.write(this.comInput, 0);
	}

	public void readFrom(JceInputStream _is)
	{
		// The prototype is built on the first read and then shared by all instances of this class.
		if (cacheComInput == null) {
			cacheComInput = new CommonInput();
		}
		this.comInput = ((CommonInput)_is.read(cacheComInput, 0, false));
	}

	static CommonInput cacheComInput = null;
}
