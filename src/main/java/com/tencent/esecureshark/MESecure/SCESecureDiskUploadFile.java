/*
 * Encodes a ReturnValue at tag 0 and an untyped map at tag 1 using JCE. On decode the map's key
 * and value types come from the static prototype, which pairs a Long key with a String value.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class SCESecureDiskUploadFile
    extends JceStruct
{

    public SCESecureDiskUploadFile()
    {
        retVal = null;
        newName = null;
    }

    public SCESecureDiskUploadFile(ReturnValue retVal, Map newName)
    {
        this.retVal = null;
        this.newName = null;
        this.retVal = retVal;
        this.newName = newName;
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream)
    {
        if(retVal != null)
            jceoutputstream.write(retVal, 0);
        if(newName != null)
            jceoutputstream.write(newName, 1);
    }

    @Override
    public void readFrom(JceInputStream jceinputstream)
    {
        retVal = (ReturnValue)jceinputstream.read(cache_retVal, 0, false);
        // The raw Map cast does not check entry types; the decoded entries follow cache_newName.
        newName = (Map)jceinputstream.read(cache_newName, 1, false);
    }

    public ReturnValue retVal;
    public Map newName;
    static ReturnValue cache_retVal;
    static Map cache_newName;

    static 
    {
        cache_retVal = new ReturnValue();
        // Only the types of this one entry matter, because the reader takes the key and value
        // types from the prototype map's entry.
        cache_newName = new HashMap();
        Long key = Long.valueOf(0L);
        cache_newName.put(key, "");
    }
}
