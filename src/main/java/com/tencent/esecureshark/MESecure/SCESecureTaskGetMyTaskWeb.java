/*
 * Serializes an optional Project_Get_01 list under JCE tag 0 and an optional Group_Get_01 list
 * under tag 1. readFrom reads the same tags in the same order that writeTo writes them. The static
 * template lists used for decoding are made once and shared across instances.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 获取我的任务的请求、返回(web站点) 只获取项目和组，不获取施组
 */
public final class SCESecureTaskGetMyTaskWeb extends JceStruct {

	public java.util.ArrayList vProjects = null;
	public java.util.ArrayList vGroups = null;

	public SCESecureTaskGetMyTaskWeb() {
	}

	public SCESecureTaskGetMyTaskWeb(java.util.ArrayList vProjects,
			java.util.ArrayList vGroups) {
		this.vProjects = vProjects;
		this.vGroups = vGroups;
	}

	public void writeTo(JceOutputStream _os) {
		// Each list is written only when non-null, so an unset field simply has no tag in the
		// output.
		if (null != vProjects) {
			_os.write(vProjects, 0);
		}
		if (null != vGroups) {
			_os.write(vGroups, 1);
		}
	}

	public void readFrom(JceInputStream _is) {
		if (null == cache_vProjects) {
			cache_vProjects = new java.util.ArrayList();
			Project_Get_01 project = new Project_Get_01();
			cache_vProjects.add(project);
		}
		this.vProjects = (java.util.ArrayList) _is.read(cache_vProjects, 0, false);
		if (null == cache_vGroups) {
			cache_vGroups = new java.util.ArrayList();
			Group_Get_01 group = new Group_Get_01();
			cache_vGroups.add(group);
		}
		this.vGroups = (java.util.ArrayList) _is.read(cache_vGroups, 1, false);
	}

	static java.util.ArrayList cache_vProjects;
	static java.util.ArrayList cache_vGroups;
}
