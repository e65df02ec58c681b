/*
 * Encodes a map at tag 0 and a ReturnValue at tag 1 as a JCE struct; here the map comes first, not
 * the ReturnValue. On decode the map's key and value types come from the static prototype, which
 * maps an Integer key to an OEGI_EmpInfo value.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class SCESecureOrgEmpGetInfo
    extends JceStruct
{

    public SCESecureOrgEmpGetInfo()
    {
        empInfo = null;
        retVal = null;
    }

    public SCESecureOrgEmpGetInfo(Map empInfo, ReturnValue retVal)
    {
        this.empInfo = null;
        this.retVal = null;
        this.empInfo = empInfo;
        this.retVal = retVal;
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream)
    {
        // Each field is written only when non-null, so either tag may be missing from the output.
        if(empInfo != null)
            jceoutputstream.write(empInfo, 0);
        if(retVal != null)
            jceoutputstream.write(retVal, 1);
    }

    @Override
    public void readFrom(JceInputStream jceinputstream)
    {
        // Tag 0 here is the map, so swapping the order of these reads with writeTo would misdecode
        // both fields.
        empInfo = (Map)jceinputstream.read(cache_empInfo, 0, false);
        retVal = (ReturnValue)jceinputstream.read(cache_retVal, 1, false);
    }

    public Map empInfo;
    public ReturnValue retVal;
    static Map cache_empInfo;
    static ReturnValue cache_retVal;

    static 
    {
        // The types of this single entry, Integer key and OEGI_EmpInfo value, tell the reader how
        // to decode every entry of empInfo.
        cache_empInfo = new HashMap();
        Integer integer = Integer.valueOf(0);
        OEGI_EmpInfo oegi_empinfo = new OEGI_EmpInfo();
        cache_empInfo.put(integer, oegi_empinfo);
        cache_retVal = new ReturnValue();
    }
}
