/*
 * Carries an optional list of Project_Get_01 elements under JCE tag 0 and an optional list of
 * Story_Get_01 elements under tag 1, in both writeTo and readFrom. Each static template list is
 * created lazily on the first readFrom and then shared by all instances.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 获取我的任务的请求、返回
 */
public final class SCESecureTaskGetMyTask extends JceStruct {

	public java.util.ArrayList vProjects = null;
	public java.util.ArrayList vStorys = null;

	public SCESecureTaskGetMyTask() {
	}

	public SCESecureTaskGetMyTask(java.util.ArrayList vProjects,
			java.util.ArrayList vStorys) {
		this.vProjects = vProjects;
		this.vStorys = vStorys;
	}

	public void writeTo(JceOutputStream _os) {
		if (null != vProjects) {
			_os.write(vProjects, 0);
		}
		if (null != vStorys) {
			_os.write(vStorys, 1);
		}
	}

	public void readFrom(JceInputStream _is) {
		if (null == cache_vProjects) {
			cache_vProjects = new java.util.ArrayList();
			Project_Get_01 project = new Project_Get_01();
			cache_vProjects.add(project);
		}
		// The read result always replaces vProjects, even when tag 0 is absent from the stream.
		this.vProjects = (java.util.ArrayList) _is.read(cache_vProjects, 0, false);
		if (null == cache_vStorys) {
			cache_vStorys = new java.util.ArrayList();
			Story_Get_01 story = new Story_Get_01();
			cache_vStorys.add(story);
		}
		this.vStorys = (java.util.ArrayList) _is.read(cache_vStorys, 1, false);
	}

	static java.util.ArrayList cache_vProjects;
	static java.util.ArrayList cache_vStorys;
}
