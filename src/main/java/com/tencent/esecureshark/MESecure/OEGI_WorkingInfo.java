/*
 * Moves the type, desc and info strings through the JCE tagged encoding, with writeTo using tags
 * 0, 1 and 2 and readFrom reading those same tags.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class OEGI_WorkingInfo extends JceStruct
{
	public String type;

	public String desc;

	public String info;

	public OEGI_WorkingInfo()
	{
		this.type = "";
		this.desc = "";
		this.info = "";
	}

	public OEGI_WorkingInfo(String type, String desc, String info)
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

		// Each null string is skipped and its tag is left out of the stream; the no-argument
		// constructor starts all three as empty strings, so they are written unless later set to
		// null.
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
