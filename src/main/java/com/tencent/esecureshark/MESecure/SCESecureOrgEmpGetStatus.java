/*
 * Pairs a ReturnValue at tag 0 with an int empStatus at tag 1 for JCE encoding. A null retVal is
 * omitted, while empStatus is always written.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SCESecureOrgEmpGetStatus
    extends JceStruct
{

    public SCESecureOrgEmpGetStatus()
    {
        retVal = null;
        empStatus = 0;
    }

    public SCESecureOrgEmpGetStatus(ReturnValue retVal, int empStatus)
    {
        this.retVal = null;
        this.empStatus = 0;
        this.retVal = retVal;
        this.empStatus = empStatus;
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream)
    {
        if(retVal != null)
            jceoutputstream.write(retVal, 0);
        // empStatus is a primitive, so tag 1 is present in every encoding, carrying 0 for a
        // default instance.
        jceoutputstream.write(empStatus, 1);
    }

    @Override
    public void readFrom(JceInputStream jceinputstream)
    {
        retVal = (ReturnValue)jceinputstream.read(cache_retVal, 0, false);
        // Passing the current empStatus as the default keeps the field unchanged when tag 1 is
        // absent.
        empStatus = jceinputstream.read(empStatus, 1, false);
    }

    public ReturnValue retVal;
    public int empStatus;
    static ReturnValue cache_retVal;

    static 
    {
        cache_retVal = new ReturnValue();
    }
}
