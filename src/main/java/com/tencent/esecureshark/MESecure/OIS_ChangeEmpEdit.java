/*
 * Round-trips a single uid through JCE tag 0; a stream without that tag leaves uid at its prior
 * value, which is 0 by default.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class OIS_ChangeEmpEdit extends JceStruct
{
	public int uid;

	public OIS_ChangeEmpEdit()
	{
		this.uid = 0;
	}

	public OIS_ChangeEmpEdit(int uid)
	{
		this.uid = 0;

		this.uid = uid;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.uid, 0);
	}

	public void readFrom(JceInputStream _is)
	{
		this.uid = _is.read(this.uid, 0, false);
	}
}
