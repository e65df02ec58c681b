/*
 * Holds an optional ReturnValue at JCE tag 0 and an optional list of Long task group ids at tag 1,
 * with the same tags and types as SCESecureTaskGroupAdd. readFrom decodes both tags in order,
 * using static templates shared by all instances.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SCESecureTaskGroupModify extends JceStruct {

	public ReturnValue retVal = null;
	public java.util.ArrayList vTaskGroupIds = null;

	public SCESecureTaskGroupModify() {
	}

	public SCESecureTaskGroupModify(ReturnValue retVal,
			java.util.ArrayList vTaskGroupIds) {
		this.retVal = retVal;
		this.vTaskGroupIds = vTaskGroupIds;
	}

	public void writeTo(JceOutputStream _os) {
		if (null != retVal) {
			_os.write(retVal, 0);
		}
		if (null != vTaskGroupIds) {
			_os.write(vTaskGroupIds, 1);
		}
	}

	public void readFrom(JceInputStream _is) {
		if (null == cache_retVal) {
			cache_retVal = new ReturnValue();
		}
		// ReturnValue is read before the id list, matching the order writeTo uses.
		this.retVal = (ReturnValue) _is.read(cache_retVal, 0, false);
		if (null == cache_vTaskGroupIds) {
			cache_vTaskGroupIds = new java.util.ArrayList();
			Long taskGroupId = new Long(0);
			cache_vTaskGroupIds.add(taskGroupId);
		}
		this.vTaskGroupIds = (java.util.ArrayList) _is.read(cache_vTaskGroupIds, 1, false);
	}

	static ReturnValue cache_retVal;
	static java.util.ArrayList cache_vTaskGroupIds;
}
