/*
 * Carries three optional lists of Story_Get_01 elements, vUnbeginStorys, vUnFinishStorys and
 * vFinishStorys, under JCE tags 0, 1 and 2. All three lists share one element type, so only the
 * tag tells them apart. Swapping tag numbers in writeTo or readFrom would put stories into the
 * wrong list without any decode error. Each list keeps its own static template, built on the first
 * read and shared by every instance.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 获取项目的施组进度的请求、返回
 */
public final class SCESecureTaskGetProjectCalendar extends JceStruct {

	public java.util.ArrayList vUnbeginStorys = null;
	public java.util.ArrayList vUnFinishStorys = null;
	public java.util.ArrayList vFinishStorys = null;

	public SCESecureTaskGetProjectCalendar() {
	}

	public SCESecureTaskGetProjectCalendar(java.util.ArrayList vUnbeginStorys,
			java.util.ArrayList vUnFinishStorys,
			java.util.ArrayList vFinishStorys) {
		this.vUnbeginStorys = vUnbeginStorys;
		this.vUnFinishStorys = vUnFinishStorys;
		this.vFinishStorys = vFinishStorys;
	}

	public void writeTo(JceOutputStream _os) {
		// Lists are written in tag order 0, 1, 2, and a null list leaves its tag out.
		if (null != vUnbeginStorys) {
			_os.write(vUnbeginStorys, 0);
		}
		if (null != vUnFinishStorys) {
			_os.write(vUnFinishStorys, 1);
		}
		if (null != vFinishStorys) {
			_os.write(vFinishStorys, 2);
		}
	}

	public void readFrom(JceInputStream _is) {
		// Three separate templates are kept, one per tag, even though they all hold the same
		// element type.
		if (null == cache_vUnbeginStorys) {
			cache_vUnbeginStorys = new java.util.ArrayList();
			Story_Get_01 unbeginStory = new Story_Get_01();
			cache_vUnbeginStorys.add(unbeginStory);
		}
		this.vUnbeginStorys = (java.util.ArrayList) _is.read(cache_vUnbeginStorys, 0, false);
		if (null == cache_vUnFinishStorys) {
			cache_vUnFinishStorys = new java.util.ArrayList();
			Story_Get_01 unFinishStory = new Story_Get_01();
			cache_vUnFinishStorys.add(unFinishStory);
		}
		this.vUnFinishStorys = (java.util.ArrayList) _is.read(cache_vUnFinishStorys, 1, false);
		if (null == cache_vFinishStorys) {
			cache_vFinishStorys = new java.util.ArrayList();
			Story_Get_01 finishStory = new Story_Get_01();
			cache_vFinishStorys.add(finishStory);
		}
		this.vFinishStorys = (java.util.ArrayList) _is.read(cache_vFinishStorys, 2, false);
	}

	static java.util.ArrayList cache_vUnbeginStorys;
	static java.util.ArrayList cache_vUnFinishStorys;
	static java.util.ArrayList cache_vFinishStorys;
}
