/*
 * Carries three strings, type, desc and info, through the JCE tagged format: writeTo emits them
 * under tags 0, 1 and 2, and readFrom reads the same tags back.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class OEGBP_WorkingInfo extends JceStruct
{
	public String type;

	public String desc;

	public String info;

	public OEGBP_WorkingInfo()
	{
		this.type = "";
		this.desc = "";
		this.info = "";
	}

	public OEGBP_WorkingInfo(String type, String desc, String info)
	{
		this.type = "";
		this.desc = "";
		this.info = "";

		this.type = type;
		this.desc = desc;
		this.info = info;
	}

	public void writeTo(JceOutputStream _os)
	{
		if (null != this.type)
		{
			_os.write(this.type, 0);
		}

		if (null != this.desc)
		{
			_os.write(this.desc, 1);
		}

		// A null field is left out entirely, so its tag is absent from the stream rather than
		// holding an empty string.
		if (null != this.info)
			_os.write(this.info, 2);
	}

	public void readFrom(JceInputStream _is)
	{
		this.type = _is.readString(0, false);
		this.desc = _is.readString(1, false);
		this.info = _is.readString(2, false);
	}
}
