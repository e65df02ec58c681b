/*
 * Holds a reply that reports counts grouped by company status, together with an optional result
 * struct. writeTo puts the result under tag 0 and the count map under tag 1, each only when it is
 * non-null. readFrom decodes both as optional, using shared prototypes to learn their types.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class SCESecureCorpStatisticsByStatus
    extends JceStruct
{

	public ReturnValue retVal = null;

	/**
	 * Raw map; readFrom decodes it with Integer keys and Integer values.
	 */
	public Map status_counts = null;

	public SCESecureCorpStatisticsByStatus() {
	}

	public SCESecureCorpStatisticsByStatus(ReturnValue retVal, Map status_counts) {
		this.retVal = retVal;
		this.status_counts = status_counts;
	}

	public void writeTo(JceOutputStream outputStream) {
		if(this.retVal != null){
			outputStream.write(this.retVal, 0);
		}
		if(this.status_counts != null){
			outputStream.write(this.status_counts, 1);
		}
	}

	static ReturnValue cache_retVal = null;
	static Map cache_status_counts = null;

	public void readFrom(JceInputStream inputStream) {
		if(cache_retVal == null){
			cache_retVal = new ReturnValue();
		}
		this.retVal = (ReturnValue) inputStream.read(cache_retVal, 0, false);
		// The sample entry 0 to 0 only gives the stream the key and value types; an empty map
		// would leave them unknown.
		if(cache_status_counts == null)
		{
			cache_status_counts = new HashMap();
			Integer key=0;
			Integer temp=0;
			cache_status_counts.put(key, temp);
		}
		this.status_counts = (Map)inputStream.read(cache_status_counts, 1, false);
	}
}
