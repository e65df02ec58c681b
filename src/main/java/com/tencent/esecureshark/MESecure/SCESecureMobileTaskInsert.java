/*
 * Carries a task-insert response over JCE, with a ReturnValue at tag 0 and a list of Task entries
 * at tag 1. readFrom decodes both fields as optional using static sample objects built once and
 * shared by all instances; writeTo skips null fields, so either may be absent on the wire.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SCESecureMobileTaskInsert extends JceStruct {

	public ReturnValue retVal;
	public ArrayList vTasks;

	public SCESecureMobileTaskInsert() {
		this.retVal = null;
		this.vTasks = null;
	}

	static ReturnValue cache_retVal;
	static ArrayList cache_vTasks;

	public void readFrom(JceInputStream jceInputStream) {
		if (null == this.cache_retVal)
			this.cache_retVal = new ReturnValue();
		this.retVal = ((ReturnValue) jceInputStream.read(this.cache_retVal, 0,
				false));
		// The sample list holds one Task so the reader knows to decode each element as a Task; tag
		// 1 must match the tag used in writeTo.
		if (null == this.cache_vTasks) {
			this.cache_vTasks = new ArrayList();
			Task task = new Task();
			this.cache_vTasks.add(task);
		}
		this.vTasks = ((ArrayList) jceInputStream.read(this.cache_vTasks, 1, false));
	}

	public void writeTo(JceOutputStream jceOutputStream) {
		if (this.retVal != null)
			jceOutputStream.write(this.retVal, 0);
		if (this.vTasks != null)
			jceOutputStream.write(this.vTasks, 1);
	}

	public SCESecureMobileTaskInsert(ReturnValue retVal,
			ArrayList vTasks) {
		this.retVal = retVal;
		this.vTasks = vTasks;
	}
}
