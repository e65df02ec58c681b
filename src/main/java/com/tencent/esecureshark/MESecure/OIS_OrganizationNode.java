/*
 * Describes one department node of the organization tree and serializes it on JCE tags 0 to 3:
 * parent department id, child employees keyed by user id, child departments keyed by department
 * id, and the name. Child departments are nodes of this same type, so decoding them recurses
 * through this readFrom and reuses its static prototype maps.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * 架构节点信息
 */
public final class OIS_OrganizationNode extends JceStruct {

	public int parentOId = 0;     //父级部门id
	public Map uid_childEmpNodes;	//以用户id为key的下级用户节点列表
	public Map oid_childOrgNodes; //以子部门id为key的下级子部门列表
	public String oName = "";       //部门名称

	public OIS_OrganizationNode() {

	}

	public OIS_OrganizationNode(int parentOId, Map uid_childEmpNodes, Map oid_childOrgNodes, String oName) {
		this.parentOId = parentOId;
		this.uid_childEmpNodes = uid_childEmpNodes;
		this.oid_childOrgNodes = oid_childOrgNodes;
		this.oName = oName;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(parentOId, 0);
		if (null != uid_childEmpNodes) {
			_os.write(uid_childEmpNodes, 1);
		}
		if (null != oid_childOrgNodes) {
			_os.write(oid_childOrgNodes, 2);
		}
		if (null != oName) {
			_os.write(oName, 3);
		}
	}

	public void readFrom(JceInputStream _is) {
		parentOId = _is.read(parentOId, 0, false);
		// Each static map holds one sample entry, an Integer key with an empty node, built once
		// per class, so the reader knows which key and value types to decode the map into.
		if (cache_uid_childEmpNodes == null) {
			cache_uid_childEmpNodes = new HashMap();
			Integer uidKey = 0;
			OIS_EmployeeNode employeeNode = new OIS_EmployeeNode();
			cache_uid_childEmpNodes.put(uidKey, employeeNode);
		}
		uid_childEmpNodes = (Map)_is.read(cache_uid_childEmpNodes, 1, false);
		if (cache_oid_childOrgNodes == null) {
			cache_oid_childOrgNodes = new HashMap();
			Integer oidKey = 0;
			OIS_OrganizationNode organizationNode = new OIS_OrganizationNode();
			cache_oid_childOrgNodes.put(oidKey, organizationNode);
		}
		oid_childOrgNodes = (Map)_is.read(cache_oid_childOrgNodes, 2, false);
		oName = _is.readString(3, false);
	}
	static Map cache_uid_childEmpNodes;
	static Map cache_oid_childOrgNodes;
}
