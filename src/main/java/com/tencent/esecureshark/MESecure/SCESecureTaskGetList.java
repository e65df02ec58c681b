/*
 * Moves three optional lists, holding Project_Get_01, Group_Get_01 and Story_Get_01 elements,
 * through JCE encoding. writeTo puts the lists under tags 0, 1 and 2, and readFrom reads the same
 * tags back, so the numbers on both sides must keep matching. readFrom depends on static template
 * lists that are built on first use and shared by every instance.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SCESecureTaskGetList extends JceStruct {

	public java.util.ArrayList vProjects = null;
	public java.util.ArrayList vGroups = null;
	public java.util.ArrayList vStorys = null;

	public SCESecureTaskGetList() {
	}

	public SCESecureTaskGetList(java.util.ArrayList vProjects,
			java.util.ArrayList vGroups,
			java.util.ArrayList vStorys) {
		this.vProjects = vProjects;
		this.vGroups = vGroups;
		this.vStorys = vStorys;
	}

	public void writeTo(JceOutputStream _os) {
		// A null list is skipped, so the reader finds no field under that tag.
		if (null != vProjects) {
			_os.write(vProjects, 0);
		}
		if (null != vGroups) {
			_os.write(vGroups, 1);
		}
		if (null != vStorys) {
			_os.write(vStorys, 2);
		}
	}

	public void readFrom(JceInputStream _is) {
		if (null == cache_vProjects) {
			cache_vProjects = new java.util.ArrayList();
			Project_Get_01 project = new Project_Get_01();
			cache_vProjects.add(project);
		}
		// The false flag marks tag 0 as optional, so a missing tag raises no error.
		this.vProjects = (java.util.ArrayList) _is.read(cache_vProjects, 0, false);
		if (null == cache_vGroups) {
			cache_vGroups = new java.util.ArrayList();
			Group_Get_01 group = new Group_Get_01();
			cache_vGroups.add(group);
		}
		this.vGroups = (java.util.ArrayList) _is.read(cache_vGroups, 1, false);
		if (null == cache_vStorys) {
			cache_vStorys = new java.util.ArrayList();
			Story_Get_01 story = new Story_Get_01();
			cache_vStorys.add(story);
		}
		this.vStorys = (java.util.ArrayList) _is.read(cache_vStorys, 2, false);
	}

	static java.util.ArrayList cache_vProjects;
	static java.util.ArrayList cache_vGroups;
	static java.util.ArrayList cache_vStorys;
}
