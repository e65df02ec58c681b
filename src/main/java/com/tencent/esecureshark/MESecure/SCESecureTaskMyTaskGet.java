/*
 * Carries a reply holding a ReturnValue at JCE tag 0 and a list of Task entries at tag 1. writeTo
 * emits only the fields that are non-null, and readFrom decodes both tags as optional, using
 * shared static template objects so the reader knows which types to build.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SCESecureTaskMyTaskGet extends JceStruct
{

    public SCESecureTaskMyTaskGet()
    {
        retVal = null;
        /**
         * 注释：任务信息数组
         */
        vTask = null;
    }

    public SCESecureTaskMyTaskGet(ReturnValue returnvalue, ArrayList arraylist)
    {
        retVal = null;
        vTask = null;
        retVal = returnvalue;
        vTask = arraylist;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        // A null field is skipped, so the peer sees that tag as absent.
        if(retVal != null)
            jceoutputstream.write(retVal, 0);
        if(vTask != null)
            jceoutputstream.write(vTask, 1);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        if(cache_retVal == null)
            cache_retVal = new ReturnValue();
        retVal = (ReturnValue)jceinputstream.read(cache_retVal, 0, false);
        if(cache_vTask == null)
        {
            cache_vTask = new ArrayList();
            // The one Task element marks the list's element type for the reader.
            Task task = new Task();
            cache_vTask.add(task);
        }
        vTask = (ArrayList)jceinputstream.read(cache_vTask, 1, false);
    }

    static ReturnValue cache_retVal;
    public ReturnValue retVal;
    static ArrayList cache_vTask;
    public ArrayList vTask;
}
