/*
 * Moves three strings through JCE under tags 0 to 2: type, description and info. Each is written
 * only when non-null, and readFrom yields null for any tag missing from the stream.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 工作信息
 *
 */
public final class OEBA_WorkingInfo extends JceStruct {

	public String type = "";
	public String desc = "";
	public String info = "";

	public OEBA_WorkingInfo() {
	}

	public OEBA_WorkingInfo(String type, String desc, String info) {
		this.type = type;
		this.desc = desc;
		this.info = info;
	}

	public void writeTo(JceOutputStream _os) {
		if (null != this.type) {
			_os.write(this.type, 0);
		}
		if (null != this.desc) {
			_os.write(this.desc, 1);
		}
		if (null != this.info) {
			_os.write(this.info, 2);
		}
	}

	public void readFrom(JceInputStream _is) {
		this.type = _is.readString(0, false);
		this.desc = _is.readString(1, false);
		this.info = _is.readString(2, false);
	}
}
