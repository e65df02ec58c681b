/*
 * Holds the reply to a lock-company request: a map of per-company results and an optional result
 * struct. writeTo emits the map under tag 0 and the result under tag 1, skipping whichever is
 * null, and readFrom decodes both tags as optional.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * 锁定企业回包
 */
public final class SCESecureCorpLock
    extends JceStruct
{

    /**
     * Raw map; readFrom decodes it with Integer keys and Boolean values, taken from the
     * prototype's sample entry.
     */
    public Map cid_result = null;

    public ReturnValue retVal = null;

    public SCESecureCorpLock() {
    }

    public SCESecureCorpLock(Map cid_result, ReturnValue retVal) {
        this.cid_result = cid_result;
        this.retVal = retVal;
    }

    public void writeTo(JceOutputStream outputStream) {
        if(this.cid_result != null){
            outputStream.write(this.cid_result, 0);
        }

        if(this.retVal != null){
            outputStream.write(this.retVal, 1);
        }
    }

    static Map cache_cid_result = null;
    static ReturnValue cache_retVal = null;

    public void readFrom(JceInputStream inputStream) {
        // The sample entry (0 mapped to false) exists only to give the stream the key and value
        // types; it does not end up in the decoded result unless the input contains it.
        if(cache_cid_result == null){
            cache_cid_result = new HashMap();
            Integer key=0;
            Boolean temp = false;
            cache_cid_result.put(key, temp);
        }
        // The stream returns a new map; the shared prototype is only passed in as a type template.
        this.cid_result = (Map)inputStream.read(cache_cid_result, 0, false);

        if(cache_retVal == null)
        {
            cache_retVal = new ReturnValue();
        }
        this.retVal = (ReturnValue) inputStream.read(cache_retVal, 1, false);
    }
}
