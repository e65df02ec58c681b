/*
 * Holds one group id, written and read as a long at JCE tag 0. On read the tag is optional, and
 * the field's current value is passed in as the fallback if the tag is missing.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SCESecureTaskNewGroup extends JceStruct
{

    public SCESecureTaskNewGroup()
    {
        groupid = 0L;
    }

    public SCESecureTaskNewGroup(long id)
    {
        groupid = 0L;
        groupid = id;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(groupid, 0);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        groupid = jceinputstream.read(groupid, 0, false);
    }

    public long groupid;
}
