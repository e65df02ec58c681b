/*
 * Response holding a list of CGAL_ApproveInfo entries at tag 0, a boolean isEnd at tag 1 and a
 * ReturnValue at tag 2, written and read in that tag order.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SCESecureCorpGetApproveList extends JceStruct {

	static ArrayList cachedCorps;
	static ReturnValue cachedRetVal;

	public ArrayList corps = null;
	/**
	 * Defaults to true; because it is a primitive, writeTo always emits it at tag 1.
	 */
	public boolean isEnd = true;
	public ReturnValue retVal = null;

	public SCESecureCorpGetApproveList() {

	}

	public SCESecureCorpGetApproveList(ArrayList corps, boolean isEnd,
			ReturnValue retVal) {
		this.corps = corps;
		this.isEnd = isEnd;
		this.retVal = retVal;
	}

	@Override
	public void writeTo(JceOutputStream ojos) {
		if (null != corps) {
			ojos.write(corps, 0);
		}
		ojos.write(isEnd, 1);
		if (null != retVal) {
			ojos.write(retVal, 2);
		}
	}

	@Override
	public void readFrom(JceInputStream jceis) {
		if (null == cachedCorps) {
			cachedCorps = new ArrayList();
			// One CGAL_ApproveInfo serves as a type sample telling the stream how to decode each
			// element of tag 0; the list is shared by all instances.
			CGAL_ApproveInfo cgal_approveinfo = new CGAL_ApproveInfo();
			cachedCorps.add(cgal_approveinfo);
		}
		corps = (ArrayList) (jceis.read(cachedCorps, 0, false));

		isEnd = jceis.read(isEnd, 1, false);

		if (null == cachedRetVal) {
			cachedRetVal = new ReturnValue();
		}
		retVal = (ReturnValue) (jceis.read(cachedRetVal, 2, false));
	}
}
