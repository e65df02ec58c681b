/*
 * Serializes a ReturnValue at tag 0 and a results list at tag 1 as a JCE struct. writeTo omits
 * null fields, and readFrom decodes list elements using the type of the sample in the static
 * prototype.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SCESecureOrgEmpBatchAdd
    extends JceStruct
{

    public SCESecureOrgEmpBatchAdd()
    {
        retVal = null;
        results = null;
    }

    public SCESecureOrgEmpBatchAdd(ReturnValue retVal, ArrayList results)
    {
        this.retVal = null;
        this.results = null;
        this.retVal = retVal;
        this.results = results;
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream)
    {
        // Only non-null fields are written, so an instance with no results emits only tag 0, or
        // nothing if retVal is also null.
        if(retVal != null)
            jceoutputstream.write(retVal, 0);
        if(results != null)
            jceoutputstream.write(results, 1);
    }

    @Override
    public void readFrom(JceInputStream jceinputstream)
    {
        retVal = (ReturnValue)jceinputstream.read(cache_retVal, 0, false);
        results = (ArrayList)jceinputstream.read(cache_results, 1, false);
    }

    public ReturnValue retVal;
    public ArrayList results;
    static ReturnValue cache_retVal;
    static ArrayList cache_results;

    static 
    {
        cache_retVal = new ReturnValue();
        // The single OEBA_ResultItem here makes the reader decode every element at tag 1 as that
        // struct type.
        cache_results = new ArrayList();
        OEBA_ResultItem oeba_resultitem = new OEBA_ResultItem();
        cache_results.add(oeba_resultitem);
    }
}
