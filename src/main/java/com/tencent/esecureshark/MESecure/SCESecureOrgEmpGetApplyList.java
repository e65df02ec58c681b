/*
 * Serializes a ReturnValue at tag 0 and an applies list at tag 1 as a JCE struct. Null fields are
 * not written. On read, the list's element type comes from the static prototype holding one
 * OEGAL_ApplyItem.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SCESecureOrgEmpGetApplyList
    extends JceStruct
{

    public SCESecureOrgEmpGetApplyList()
    {
        retVal = null;
        applies = null;
    }

    public SCESecureOrgEmpGetApplyList(ReturnValue retVal, ArrayList applies)
    {
        this.retVal = null;
        this.applies = null;
        this.retVal = retVal;
        this.applies = applies;
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream)
    {
        // Null checks mean only the fields that are present get a tag in the output.
        if(retVal != null)
            jceoutputstream.write(retVal, 0);
        if(applies != null)
            jceoutputstream.write(applies, 1);
    }

    @Override
    public void readFrom(JceInputStream jceinputstream)
    {
        retVal = (ReturnValue)jceinputstream.read(cache_retVal, 0, false);
        // The raw ArrayList cast checks nothing; decoded elements take the type of the prototype's
        // sample.
        applies = (ArrayList)jceinputstream.read(cache_applies, 1, false);
    }

    public ReturnValue retVal;
    public ArrayList applies;
    static ReturnValue cache_retVal;
    static ArrayList cache_applies;

    static 
    {
        cache_retVal = new ReturnValue();
        // The sample element only signals the element type to the reader; no list built here is
        // returned by readFrom.
        cache_applies = new ArrayList();
        OEGAL_ApplyItem oegal_applyitem = new OEGAL_ApplyItem();
        cache_applies.add(oegal_applyitem);
    }
}
