/*
 * Pairs an optional ReturnValue at JCE tag 0 with an optional list of Long task ids at tag 1.
 * writeTo skips null fields, and readFrom decodes both tags in that order.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 修改
 */
public final class SCESecureTaskModify extends JceStruct {

	public ReturnValue retVal = null;
	public java.util.ArrayList vTaskIds = null;

	public SCESecureTaskModify() {
	}

	public SCESecureTaskModify(ReturnValue retVal, java.util.ArrayList vTaskIds) {
		this.retVal = retVal;
		this.vTaskIds = vTaskIds;
	}

	public void writeTo(JceOutputStream _os) {
		if (null != retVal) {
			_os.write(retVal, 0);
		}
		if (null != vTaskIds) {
			_os.write(vTaskIds, 1);
		}
	}

	public void readFrom(JceInputStream _is) {
		if (null == cache_retVal) {
			cache_retVal = new ReturnValue();
		}
		this.retVal = (ReturnValue) _is.read(cache_retVal, 0, false);
		// The template list holds one Long so each decoded id comes back as a Long. It is built on
		// the first read and reused after that.
		if (null == cache_vTaskIds) {
			cache_vTaskIds = new java.util.ArrayList();
			Long taskId = new Long(0);
			cache_vTaskIds.add(taskId);
		}
		this.vTaskIds = (java.util.ArrayList) _is.read(cache_vTaskIds, 1, false);
	}

	static ReturnValue cache_retVal;
	static java.util.ArrayList cache_vTaskIds;
}
