/*
 * Carries a reply made of a return value and a list of OEL_ResultItem entries, and moves it to and
 * from the JCE tagged form under tags 0 and 1. Null fields are skipped on write, so a reader must
 * treat either tag as optional, as readFrom does.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SCESecureOrgEmpLock extends JceStruct{

	static ReturnValue cache_retVal = new ReturnValue();
	
	/**
	 * The single element is only a type template for the decoder, so that list items read under
	 * tag 1 come back as OEL_ResultItem.
	 */
	static ArrayList cache_results = new ArrayList();
	static {
		OEL_ResultItem cache_results_element0 = new OEL_ResultItem();
		cache_results.add(cache_results_element0);
	}

	public ReturnValue retVal = null;
	public ArrayList results = null;

	public SCESecureOrgEmpLock() {
	}

	public SCESecureOrgEmpLock(ReturnValue retVal, ArrayList results) {
		this.retVal = retVal;
		this.results = results;
	}

	public void writeTo(JceOutputStream stream) {
		if (null != this.retVal) {
			stream.write(this.retVal, 0);
		}
		if (null != this.results) {
			stream.write(this.results, 1);
		}
	}

	public void readFrom(JceInputStream stream) {
		this.retVal = (ReturnValue) stream.read(cache_retVal, 0, false);

		this.results = (ArrayList) stream.read(cache_results, 1, false);
	}
}
