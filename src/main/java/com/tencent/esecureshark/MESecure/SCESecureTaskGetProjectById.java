/*
 * Carries a single optional Project_Get_01 struct under JCE tag 0. writeTo skips it when null, and
 * readFrom decodes it using a shared static Project_Get_01 template created on the first read.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 通过id获取项目的请求、返回
 */
public final class SCESecureTaskGetProjectById extends JceStruct {

	public Project_Get_01 Project = null;

	public SCESecureTaskGetProjectById() {
	}

	public SCESecureTaskGetProjectById(Project_Get_01 Project) {
		this.Project = Project;
	}

	public void writeTo(JceOutputStream _os) {
		if (null != Project) {
			_os.write(Project, 0);
		}
	}

	public void readFrom(JceInputStream _is) {
		if (null == cache_Project) {
			cache_Project = new Project_Get_01();
		}
		// The read result replaces Project on every call.
		this.Project = (Project_Get_01) _is.read(cache_Project, 0, false);
	}

	static Project_Get_01 cache_Project;
}
