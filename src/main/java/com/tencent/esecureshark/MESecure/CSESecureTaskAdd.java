/*
 * Serializes a task-add request: a CommonInput under tag 0, a list of Task structs under tag 1 and
 * a long ParentId under tag 2. The list template is created on the first readFrom and is then
 * shared by every instance, and the tags must match between writeTo and readFrom.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CSESecureTaskAdd extends JceStruct
{
    static CommonInput   cache_comInput;
    /**
     * Template list holding one Task, used so that tag 1 decodes as a list of Task structs.
     */
    static ArrayList     cache_vTasks;
    public CommonInput   comInput   = null;
    public ArrayList     vTasks     = null;
    public long          ParentId   = 0;

    public CSESecureTaskAdd()
    {
    }

    public CSESecureTaskAdd(CommonInput comInput, ArrayList vTasks, long ParentId)
    {
        this.comInput = comInput;
        this.vTasks = vTasks;
        this.ParentId = ParentId;
    }

    /**
     * ParentId is written every time, even when it is 0, while the two object fields are skipped
     * when null.
     */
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
        _os.write(ParentId, 2);
    }

    public void readFrom(JceInputStream _is)
    {
        if (cache_comInput == null) {
            cache_comInput = new CommonInput();
        }
        comInput = (CommonInput)_is.read(cache_comInput, 0, false);
        // The template is built only once, on the first read by any instance.
        if (cache_vTasks == null) {
            cache_vTasks = new ArrayList();
            Task task = new Task();
            cache_vTasks.add(task);
        }
        vTasks = (ArrayList)_is.read(cache_vTasks, 1, false);
        // When tag 2 is missing, ParentId keeps its current value, which is 0 on a new instance.
        ParentId = _is.read(ParentId, 2, false);
    }
}
