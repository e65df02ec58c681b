/*
 * Serializes a file ID and path as a JCE struct: writeTo emits FId under tag 0 and FilePath under
 * tag 1, and readFrom restores them by the same tags. A null path is left out of the stream.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 文件信息
 *
 */
public final class GF_DownFileInfo extends JceStruct {

	public long FId = 0;
	public String FilePath = "";

	public GF_DownFileInfo() {
	}

	public GF_DownFileInfo(long FId, String FilePath) {
		this.FId = FId;
		this.FilePath = FilePath;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.FId, 0);
		if (null != this.FilePath) {
			_os.write(this.FilePath, 1);
		}
	}

	public void readFrom(JceInputStream _is) {
		this.FId = _is.read(this.FId, 0, false);
		this.FilePath = _is.readString(1, false);
	}
}
