/*
 * Pairs an optional ReturnValue struct at JCE tag 0 with an optional list of Long task group ids
 * at tag 1. writeTo emits whichever of the two is non-null. readFrom decodes both tags using
 * static templates built on the first read.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SCESecureTaskGroupAdd extends JceStruct {

	public ReturnValue retVal = null;
	public java.util.ArrayList vTaskGroupIds = null;

	public SCESecureTaskGroupAdd() {
	}

	public SCESecureTaskGroupAdd(ReturnValue retVal,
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
		this.retVal = (ReturnValue) _is.read(cache_retVal, 0, false);
		if (null == cache_vTaskGroupIds) {
			cache_vTaskGroupIds = new java.util.ArrayList();
			// The Long element makes each decoded id a Long; its value of 0 plays no part.
			Long taskGroupId = new Long(0);
			cache_vTaskGroupIds.add(taskGroupId);
		}
		this.vTaskGroupIds = (java.util.ArrayList) _is.read(cache_vTaskGroupIds, 1, false);
	}

	static ReturnValue cache_retVal;
	static java.util.ArrayList cache_vTaskGroupIds;
}
