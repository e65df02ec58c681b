/*
 * Encodes a single long under tag 0, stored in GroupId, for a task-list request; it is always
 * written and read back with its current value as fallback.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureTaskGetList extends JceStruct
{
    public long          GroupId   = 0;


    public CSESecureTaskGetList()
    {
    }

    /**
     * The argument named ProjectId is stored in the GroupId field.
     */
    public CSESecureTaskGetList(long ProjectId)
    {
        this.GroupId = ProjectId;
    }

    public void writeTo(JceOutputStream _os)
    {
        _os.write(GroupId, 0);
    }

    public void readFrom(JceInputStream _is)
    {
        GroupId = _is.read(GroupId, 0, false);
    }
}
