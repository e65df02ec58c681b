/*
 * Sends a task-delete request as a CommonInput under tag 0 and a list under tag 1. Decoding the
 * list uses a template whose element is a TaskAllTimeStamp rather than a Task, so the elements
 * read back are of that type. writeTo and readFrom must keep the same tags.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CSESecureTaskDel extends JceStruct
{
    static CommonInput   cache_comInput;
    /**
     * Static template for tag 1, shared by all instances once the first read fills it.
     */
    static ArrayList     cache_vTasks;
    public CommonInput   comInput   = null;
    public ArrayList     vTasks     = null;

    public CSESecureTaskDel()
    {
    }

    public CSESecureTaskDel(CommonInput comInput, ArrayList vTasks)
    {
        this.comInput = comInput;
        this.vTasks = vTasks;
    }

    public void writeTo(JceOutputStream _os)
    {
        if (null != comInput)
        {
            _os.write(comInput, 0);
        }
        if (null != vTasks)
        {
            _os.write(vTasks, 1);
        }
    }

    public void readFrom(JceInputStream _is)
    {
        if (cache_comInput == null) {
            cache_comInput = new CommonInput();
        }
        comInput = (CommonInput)_is.read(cache_comInput, 0, false);
        // The single TaskAllTimeStamp in the template sets the element type for the decoded list.
        if (cache_vTasks == null) {
            cache_vTasks = new ArrayList();

            TaskAllTimeStamp stamp = new TaskAllTimeStamp();
            cache_vTasks.add(stamp);
        }
        // The decoded list replaces vTasks; the template itself only guides the read.
        vTasks = (ArrayList)_is.read(cache_vTasks, 1, false);
    }
}
