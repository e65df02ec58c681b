/*
 * Carries a CommonInput under tag 0 and a long ProjectId under tag 1 to request every group in a
 * project, using the same tag order for writing and reading.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureTaskGetGroupAllList extends JceStruct
{
    static CommonInput   cache_comInput;
    public CommonInput   comInput   = null;
    public long          ProjectId   = 0;


    public CSESecureTaskGetGroupAllList()
    {
    }

    public CSESecureTaskGetGroupAllList(CommonInput comInput, long ProjectId)
    {
        this.comInput = comInput;
        this.ProjectId = ProjectId;
    }

    /**
     * A null comInput is skipped, but ProjectId is always emitted.
     */
    public void writeTo(JceOutputStream _os)
    {
        if (null != comInput)
        {
            _os.write(comInput, 0);
        }
        _os.write(ProjectId, 1);
    }

    /**
     * The template is created on the first read and shared afterwards; a missing ProjectId tag
     * keeps the current value.
     */
    public void readFrom(JceInputStream _is)
    {
        if (cache_comInput == null) {
            cache_comInput = new CommonInput();
        }
        comInput = (CommonInput)_is.read(cache_comInput, 0, false);
        ProjectId = _is.read(ProjectId, 1, false);
    }
}
