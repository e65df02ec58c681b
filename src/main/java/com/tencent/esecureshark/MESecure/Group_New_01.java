/*
 * Holds a title, description and parent ID for JCE transfer. The strings are written under tags 0
 * and 1 only when non-null, while ParentId under tag 2 is always written, so a zero parent still
 * reaches the reader.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 分组
 *
 */
public final class Group_New_01 extends JceStruct {

	public String Title = "";
	public String Description = "";
	public long ParentId = 0;

	public Group_New_01() {
	}

	public Group_New_01(String Title, String Description, long ParentId) {
		this.Title = Title;
		this.Description = Description;
		this.ParentId = ParentId;
	}

	public void writeTo(JceOutputStream _os) {
		if (null != this.Title) {
			_os.write(this.Title, 0);
		}
		if (null != this.Description) {
			_os.write(this.Description, 1);
		}
		_os.write(this.ParentId, 2);
	}

	public void readFrom(JceInputStream _is) {
		this.Title = _is.readString(0, false);
		this.Description = _is.readString(1, false);
		this.ParentId = _is.read(this.ParentId, 2, false);
	}
}
