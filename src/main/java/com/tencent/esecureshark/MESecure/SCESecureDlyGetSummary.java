/*
 * Holds a reply made of a result value, a text content, and the ids and times of its creator and
 * last updater, and converts it to and from the JCE tagged binary form. writeTo emits the fields
 * under tags 0 to 5 in ascending order, and readFrom reads them back under the same tags, so the
 * two methods must be changed together.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SCESecureDlyGetSummary extends JceStruct {
	/**
	 * A static template shared by every instance; passing it to the reader tells it to decode tag
	 * 0 as a ReturnValue.
	 */
	static ReturnValue cache_retVal = new ReturnValue();
	public ReturnValue retVal = null;
	public String content = "";

	public int createUId = 0;

	public long createTime = 0L;

	public int lastUpdateUId = 0;

	public long lastUpdateTime = 0L;

	public SCESecureDlyGetSummary() {
	}

	public SCESecureDlyGetSummary(ReturnValue retVal,
			String content, int createUId, long createTime, int lastUpdateUId,
			long lastUpdateTime) {
		this.retVal = retVal;
		this.content = content;
		this.createUId = createUId;
		this.createTime = createTime;
		this.lastUpdateUId = lastUpdateUId;
		this.lastUpdateTime = lastUpdateTime;
	}

	public void writeTo(JceOutputStream stream) {
		if (this.retVal != null)
			stream.write(this.retVal, 0);
		if (this.content != null)
			stream.write(this.content, 1);
		stream.write(this.createUId, 2);
		stream.write(this.createTime, 3);
		stream.write(this.lastUpdateUId, 4);
		stream.write(this.lastUpdateTime, 5);
	}

	public void readFrom(JceInputStream stream) {
		this.retVal = ((ReturnValue) stream.read(cache_retVal,
				0, false));
		this.content = stream.readString(1, false);
		// Passing the current field value as the default means that a missing tag leaves the field
		// unchanged.
		this.createUId = stream.read(this.createUId, 2, false);
		this.createTime = stream.read(this.createTime, 3, false);
		this.lastUpdateUId = stream.read(this.lastUpdateUId, 4,
				false);
		this.lastUpdateTime = stream.read(this.lastUpdateTime, 5,
				false);
	}
}
