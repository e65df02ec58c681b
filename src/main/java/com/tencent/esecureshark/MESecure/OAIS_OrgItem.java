/*
 * Describes an organization node with its ID, name, parent ID, creation time, display level and
 * status, sent as JCE tags 0 to 5. Only oName is skipped on write, when it is null.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 组织实体
 *
 */
public final class OAIS_OrgItem extends JceStruct {

	public int oid = 0;
	public String oName = "";
	public int parentOId = 0;
	public long createTime = 0;
	public int displayLevel = 0;
	public int orgStatus = 0;

	public OAIS_OrgItem() {
	}

	/**
	 * The last parameter is named status but fills orgStatus, which is written under tag 5.
	 */
	public OAIS_OrgItem(int oid, String oName, int parentOId, long createTime, int displayLevel, int status) {
		this.oid = oid;
		this.oName = oName;
		this.parentOId = parentOId;
		this.createTime = createTime;
		this.displayLevel = displayLevel;
		this.orgStatus = status;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.oid, 0);
		if (null != this.oName) {
			_os.write(this.oName, 1);
		}
		_os.write(this.parentOId, 2);
		_os.write(this.createTime, 3);
		_os.write(this.displayLevel, 4);
		_os.write(this.orgStatus, 5);
	}

	public void readFrom(JceInputStream _is) {
		// Each numeric read passes the current value as the fallback, so an absent tag keeps what
		// the field held before, which is zero for a new object.
		this.oid = _is.read(this.oid, 0, false);
		this.oName = _is.readString(1, false);
		this.parentOId = _is.read(this.parentOId, 2, false);
		this.createTime = _is.read(this.createTime, 3, false);
		this.displayLevel = _is.read(this.displayLevel, 4, false);
		this.orgStatus = _is.read(this.orgStatus, 5, false);
	}
}
