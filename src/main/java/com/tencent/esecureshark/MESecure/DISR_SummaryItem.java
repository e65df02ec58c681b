/*
 * Holds a text summary with creator and last-updater IDs and times as a JCE struct under tags 0
 * through 4. writeTo omits content when it is null and always writes the four numbers. readFrom
 * reads every tag with required=false.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DISR_SummaryItem extends JceStruct
{
    public String content;
    public int createUId;
    public long createTime;
    public int lastUpdateUId;
    public long lastUpdateTime;

    public DISR_SummaryItem()
    {
        content = "";
        createUId = 0;
        createTime = 0L;
        lastUpdateUId = 0;
        lastUpdateTime = 0L;
    }

    /**
     * The defaults are replaced by the arguments, and a null content survives until writeTo skips
     * it.
     */
    public DISR_SummaryItem(String content, int createUId, long createTime, int lastUpdateUId, long lastUpdateTime)
    {
        this.content = "";
        this.createUId = 0;
        this.createTime = 0L;
        this.lastUpdateUId = 0;
        this.lastUpdateTime = 0L;
        this.content = content;
        this.createUId = createUId;
        this.createTime = createTime;
        this.lastUpdateUId = lastUpdateUId;
        this.lastUpdateTime = lastUpdateTime;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        // With content null, tag 0 is absent, and readString(0, false) later sets content to null.
        if(this.content != null)
        {
            jceoutputstream.write(this.content, 0);
        }

        jceoutputstream.write(this.createUId, 1);
        jceoutputstream.write(this.createTime, 2);
        jceoutputstream.write(this.lastUpdateUId, 3);
        jceoutputstream.write(this.lastUpdateTime, 4);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        // Unlike the numeric reads below, this read has no default, so a missing tag clears
        // content to null.
        this.content = jceinputstream.readString(0, false);
        this.createUId = jceinputstream.read(this.createUId, 1, false);
        this.createTime = jceinputstream.read(this.createTime, 2, false);
        this.lastUpdateUId = jceinputstream.read(this.lastUpdateUId, 3, false);
        this.lastUpdateTime = jceinputstream.read(this.lastUpdateTime, 4, false);
    }
}
