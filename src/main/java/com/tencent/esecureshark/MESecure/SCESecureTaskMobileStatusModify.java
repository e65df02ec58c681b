/*
 * Carries an optional ReturnValue at JCE tag 0 and an optional list of Task elements at tag 1.
 * Each is written only when non-null, and both are read back in tag order.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SCESecureTaskMobileStatusModify extends JceStruct {

	public ReturnValue retVal = null;
	public java.util.ArrayList vTasks = null;

	public SCESecureTaskMobileStatusModify() {
	}

	public SCESecureTaskMobileStatusModify(ReturnValue retVal,
			java.util.ArrayList vTasks) {
		this.retVal = retVal;
		this.vTasks = vTasks;
	}

	public void writeTo(JceOutputStream _os) {
		if (null != retVal) {
			_os.write(retVal, 0);
		}
		if (null != vTasks) {
			_os.write(vTasks, 1);
		}
	}

	public void readFrom(JceInputStream _is) {
		if (null == cache_retVal) {
			cache_retVal = new ReturnValue();
		}
		this.retVal = (ReturnValue) _is.read(cache_retVal, 0, false);
		if (null == cache_vTasks) {
			// One blank Task serves as the element template so the stream decodes each entry as a
			// Task. It is created once for all instances.
			cache_vTasks = new java.util.ArrayList();
			Task task = new Task();
			cache_vTasks.add(task);
		}
		this.vTasks = (java.util.ArrayList) _is.read(cache_vTasks, 1, false);
	}

	static ReturnValue cache_retVal;
	static java.util.ArrayList cache_vTasks;
}
