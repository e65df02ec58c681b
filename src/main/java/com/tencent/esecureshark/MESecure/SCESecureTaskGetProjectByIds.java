/*
 * Carries one optional list of Project_Get_01 elements under JCE tag 0. The list is written only
 * when non-null and is read back through a lazily built static template.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 通过ids获取项目的请求、返回
 */
public final class SCESecureTaskGetProjectByIds extends JceStruct {

	public java.util.ArrayList vProjects = null;

	public SCESecureTaskGetProjectByIds() {
	}

	public SCESecureTaskGetProjectByIds(java.util.ArrayList vProjects) {
		this.vProjects = vProjects;
	}

	public void writeTo(JceOutputStream _os) {
		if (null != vProjects) {
			_os.write(vProjects, 0);
		}
	}

	public void readFrom(JceInputStream _is) {
		if (null == cache_vProjects) {
			// The lone element only tells the stream what type each decoded list item is.
			cache_vProjects = new java.util.ArrayList();
			Project_Get_01 project = new Project_Get_01();
			cache_vProjects.add(project);
		}
		this.vProjects = (java.util.ArrayList) _is.read(cache_vProjects, 0, false);
	}

	static java.util.ArrayList cache_vProjects;
}
