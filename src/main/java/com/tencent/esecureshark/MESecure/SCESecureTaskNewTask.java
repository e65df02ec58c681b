/*
 * Wraps one long, the story id, at JCE tag 0. It is written unconditionally and read as an
 * optional tag, with the current field value as the fallback.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SCESecureTaskNewTask extends JceStruct
{

    public SCESecureTaskNewTask()
    {
        storyid = 0L;
    }

    public SCESecureTaskNewTask(long id)
    {
        storyid = 0L;
        storyid = id;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        // Tag 0 must match the tag used by the peer's schema.
        jceoutputstream.write(storyid, 0);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        storyid = jceinputstream.read(storyid, 0, false);
    }

    public long storyid;
}
