/*
 * Carries a map from long keys to Boolean results at tag 0, in JCE form.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class SCESecureCheckOperatorRightsList extends JceStruct {

	static Map cachedVResults;

	public Map vResults = null;

	public SCESecureCheckOperatorRightsList() {

	}

	public SCESecureCheckOperatorRightsList(Map vResults) {
		this.vResults = vResults;
	}

	@Override
	public void writeTo(JceOutputStream ojos) {
		if (null != vResults) {
			ojos.write(vResults, 0);
		}

	}

	@Override
	public void readFrom(JceInputStream jceis) {
		if (null == cachedVResults) {
			cachedVResults = new HashMap();
			// Key 0 and value false are samples only: they fix the key type as Long and the value
			// type as Boolean for decoding.
			long __key = 0;
			Boolean __value = false;
			cachedVResults.put(__key, __value);
		}
		vResults = (Map) (jceis.read(cachedVResults, 0, false));
	}
}
