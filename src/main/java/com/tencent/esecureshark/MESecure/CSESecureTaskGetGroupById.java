/*
 * Encodes one long GroupId under tag 0 as a JCE struct, written every time and read back with its
 * current value as fallback.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureTaskGetGroupById extends JceStruct
{
    public long          GroupId   = 0;

    public CSESecureTaskGetGroupById()
    {
    }

    public CSESecureTaskGetGroupById(long GroupId)
    {
        this.GroupId = GroupId;
    }

    /**
     * GroupId is written even when it is 0.
     */
    public void writeTo(JceOutputStream _os)
    {
        _os.write(GroupId, 0);
    }

    public void readFrom(JceInputStream _is)
    {
        GroupId = _is.read(GroupId, 0, false);
    }
}
