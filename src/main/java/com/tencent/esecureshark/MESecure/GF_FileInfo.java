/*
 * Carries a file ID, name and icon string through JCE, with writeTo and readFrom sharing tags 0 to
 * 2 so the two sides stay in step. Any tag change must be made in both methods.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 文件信息
 *
 */
public final class GF_FileInfo extends JceStruct {

	public long FileId = 0;
	public String FileName = "";
	public String FileIcon = "";

	public GF_FileInfo() {
	}

	public GF_FileInfo(long FileId, String FileName, String FileIcon) {
		this.FileId = FileId;
		this.FileName = FileName;
		this.FileIcon = FileIcon;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.FileId, 0);
		if (null != this.FileName) {
			_os.write(this.FileName, 1);
		}
		// Null strings are skipped, so a reader sees that tag as absent.
		if (null != this.FileIcon) {
			_os.write(this.FileIcon, 2);
		}
	}

	public void readFrom(JceInputStream _is) {
		this.FileId = _is.read(this.FileId, 0, false);
		this.FileName = _is.readString(1, false);
		this.FileIcon = _is.readString(2, false);
	}
}
