/*
 * Carries a reply with a ReturnValue at tag 0 and a list of TaskMember entries at tag 1. Each
 * field is written only when non-null, and readFrom reads both tags as optional, in tag order.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SCESecureTaskUpdateReadFlag extends JceStruct
{

    public SCESecureTaskUpdateReadFlag()
    {
        retVal = null;
        vMembers = null;
    }

    public SCESecureTaskUpdateReadFlag(ReturnValue returnvalue, ArrayList arraylist)
    {
        retVal = null;
        vMembers = null;
        retVal = returnvalue;
        vMembers = arraylist;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        if(retVal != null)
            jceoutputstream.write(retVal, 0);
        if(vMembers != null)
            jceoutputstream.write(vMembers, 1);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        if(cache_retVal == null)
            cache_retVal = new ReturnValue();
        retVal = (ReturnValue)jceinputstream.read(cache_retVal, 0, false);
        // The shared template list holds one TaskMember so the reader knows the element type. It
        // is built on the first read and reused afterwards.
        if(cache_vMembers == null)
        {
            cache_vMembers = new ArrayList();
            TaskMember taskmember = new TaskMember();
            cache_vMembers.add(taskmember);
        }
        vMembers = (ArrayList)jceinputstream.read(cache_vMembers, 1, false);
    }

    static ReturnValue cache_retVal;
    public ReturnValue retVal;
    static ArrayList cache_vMembers;
    public ArrayList vMembers;
}
