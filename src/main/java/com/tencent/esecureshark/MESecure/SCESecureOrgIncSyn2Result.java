/*
 * Carries a reply made of a return value, a list of OIS2R_OrgNode entries and a long update time,
 * and moves it to and from the JCE tagged form under tags 0, 1 and 2. The object fields are
 * written only when non-null, while the long is always written, so readFrom reads all three as
 * optional.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SCESecureOrgIncSyn2Result extends JceStruct{

	static ReturnValue cache_retVal = new ReturnValue();

	/**
	 * Type template for tag 1: the element instance tells the decoder to rebuild each list item as
	 * an OIS2R_OrgNode.
	 */
	static ArrayList cache_orgNodes = new ArrayList();
	static {
		OIS2R_OrgNode cache_orgNodes_element0 = new OIS2R_OrgNode();
		cache_orgNodes.add(cache_orgNodes_element0);
	}

	public ReturnValue retVal = null;
	public ArrayList orgNodes = null;
	public long sLastUpdateTime = 0L;

	public SCESecureOrgIncSyn2Result() {
	}

	public SCESecureOrgIncSyn2Result(ReturnValue retVal, ArrayList orgNodes,
			long sLastUpdateTime) {
		this.retVal = retVal;
		this.orgNodes = orgNodes;
		this.sLastUpdateTime = sLastUpdateTime;
	}

	public void writeTo(JceOutputStream stream) {
		if (null != this.retVal) {
			stream.write(this.retVal, 0);
		}
		if (null != this.orgNodes) {
			stream.write(this.orgNodes, 1);
		}

		stream.write(this.sLastUpdateTime, 2);
	}

	public void readFrom(JceInputStream stream) {
		this.retVal = (ReturnValue) stream.read(cache_retVal, 0, false);

		this.orgNodes = (ArrayList) stream.read(cache_orgNodes, 1, false);

		// Passing the field as the default keeps its current value, 0L on a new object, if the
		// stream lacks tag 2.
		this.sLastUpdateTime = stream.read(this.sLastUpdateTime, 2, false);
	}
}
