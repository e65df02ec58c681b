/*
 * Holds one project id as a long at JCE tag 0. writeTo always emits it, even when it is 0, and
 * readFrom treats the tag as optional, passing the current value as its fallback.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SCESecureTaskNewProject extends JceStruct
{

    public SCESecureTaskNewProject()
    {
        projectid = 0L;
    }

    public SCESecureTaskNewProject(long id)
    {
        projectid = 0L;
        projectid = id;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(projectid, 0);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        projectid = jceinputstream.read(projectid, 0, false);
    }

    public long projectid;
}
