/*
 * Holds one praise record as a JCE struct with four primitive fields. Only tags 0, 2, 3 and 4 are
 * used; tag 1 is neither written nor read. writeTo and readFrom use the same numbering, so
 * changing one method alone would shift fields. Each read uses required=false and keeps the
 * current value when a tag is absent.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DISR_PraiseItem extends JceStruct
{
    public int reportUId;
    public int praiseUId;
    public int praiseStatus;
    public long praiseTime;

    public DISR_PraiseItem()
    {
        reportUId = 0;
        praiseUId = 0;
        praiseStatus = 0;
        praiseTime = 0L;
    }

    /**
     * Each default is overwritten by its argument, so the result holds exactly the arguments.
     */
    public DISR_PraiseItem(int reportUId, int praiseUId, int praiseStatus, long praiseTime)
    {
        this.reportUId = 0;
        this.praiseUId = 0;
        this.praiseStatus = 0;
        this.praiseTime = 0L;
        this.reportUId = reportUId;
        this.praiseUId = praiseUId;
        this.praiseStatus = praiseStatus;
        this.praiseTime = praiseTime;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        // The gap after tag 0 is mirrored in readFrom, and both methods must change together.
        jceoutputstream.write(reportUId, 0);
        jceoutputstream.write(praiseUId, 2);
        jceoutputstream.write(praiseStatus, 3);
        jceoutputstream.write(praiseTime, 4);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        reportUId = jceinputstream.read(reportUId, 0, false);
        praiseUId = jceinputstream.read(praiseUId, 2, false);
        praiseStatus = jceinputstream.read(praiseStatus, 3, false);
        praiseTime = jceinputstream.read(praiseTime, 4, false);
    }

    static int cache_praiseStatus;

    static
    {
        cache_praiseStatus = 0;
    }
}
