/*
 * Response holding a map from int keys to Boolean results at tag 0 and a ReturnValue at tag 1,
 * encoded and decoded with JCE in tag order.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class SCESecureCorpAccept extends JceStruct {

	static Map cachedCidResult;
	static ReturnValue cachedRetVal;

	public Map cid_result = null;
	public ReturnValue retVal = null;

	public SCESecureCorpAccept() {

	}

	public SCESecureCorpAccept(Map cid_result, ReturnValue retVal) {
		this.cid_result = cid_result;
		this.retVal = retVal;
	}

	@Override
	public void writeTo(JceOutputStream ojos) {
		if (null != cid_result) {
			ojos.write(cid_result, 0);
		}

		if (null != retVal) {
			ojos.write(retVal, 1);
		}
	}

	@Override
	public void readFrom(JceInputStream jceis) {
		if (null == cachedCidResult) {
			cachedCidResult = new HashMap();
			// The sample entry (0 mapped to false) only fixes the key type as Integer and the
			// value type as Boolean; unlike the operator-rights map, these keys are ints, not
			// longs.
			int __key = 0;
			Boolean __value = false;
			cachedCidResult.put(__key, __value);
		}
		cid_result = (Map) (jceis.read(cachedCidResult, 0, false));

		if (null == cachedRetVal) {
			cachedRetVal = new ReturnValue();
		}
		retVal = (ReturnValue) (jceis.read(cachedRetVal, 1, false));
	}
}
