/*
 * Sends a CommonInput under tag 0 and a long TaskGroupId under tag 1 to request timestamps for a
 * task group. writeTo and readFrom keep the same tag order.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureTaskGetAllTimestamp extends JceStruct
{
    static CommonInput   cache_comInput;
    public CommonInput   comInput   = null;
    public long          TaskGroupId   = 0;

    public CSESecureTaskGetAllTimestamp()
    {
    }

    public CSESecureTaskGetAllTimestamp(CommonInput comInput, long TaskGroupId)
    {
        this.comInput = comInput;
        this.TaskGroupId = TaskGroupId;
    }

    /**
     * The CommonInput is written only when it is not null, while TaskGroupId is written every
     * time.
     */
    public void writeTo(JceOutputStream _os)
    {
        if (null != comInput)
        {
            _os.write(comInput, 0);
        }
        _os.write(TaskGroupId, 1);
    }

    /**
     * The template is created only when the static cache is empty, so all instances share one; a
     * missing tag 1 keeps the current TaskGroupId.
     */
    public void readFrom(JceInputStream _is)
    {
        if (cache_comInput == null) {
            cache_comInput = new CommonInput();
        }
        comInput = (CommonInput)_is.read(cache_comInput, 0, false);
        TaskGroupId = _is.read(TaskGroupId, 1, false);
    }
}
