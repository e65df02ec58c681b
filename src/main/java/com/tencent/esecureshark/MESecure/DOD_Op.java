/*
 * Holds one operation as an int type (tag 0) and a parameter map (tag 1, written only when
 * non-null) in a JCE struct. readFrom lazily builds a shared one-entry String-to-String map that
 * tells the reader the key and value types for tag 1.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class DOD_Op extends JceStruct
{
    public int opType;
    public Map opPara;

    public DOD_Op()
    {
        opType = 0;
        opPara = null;
    }

    public DOD_Op(int opType, Map opPara)
    {
        this.opType = 0;
        this.opPara = null;
        this.opType = opType;
        this.opPara = opPara;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(opType, 0);
        if (opPara != null)
        {
            jceoutputstream.write(opPara, 1);
        }
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        opType = jceinputstream.read(opType, 0, false);
        // The prototype is created on the first read and then reused by all later reads on any
        // instance.
        if(cache_opPara == null)
        {
            cache_opPara = new HashMap();
            cache_opPara.put("", "");
        }
        // The reader takes its key and value types from the prototype, not from the current
        // opPara.
        opPara = (Map)jceinputstream.read(cache_opPara, 1, false);
    }

    static int cache_opType;
    static Map cache_opPara;

    static
    {
        cache_opType = 0;
    }
}
