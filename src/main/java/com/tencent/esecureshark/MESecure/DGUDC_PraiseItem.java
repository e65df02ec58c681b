/*
 * Holds one praise record as a JCE struct whose four primitive fields map to tags 0 through 3 in
 * declaration order. All fields are primitives, so writeTo emits every tag on each call. readFrom
 * reads with required=false, so an absent tag leaves that field unchanged.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DGUDC_PraiseItem extends JceStruct
{

    public DGUDC_PraiseItem()
    {
        subDate = 0L;
        praiseUId = 0;
        praiseStatus = 0;
        praiseTime = 0L;
    }

    /**
     * The defaults assigned first are always replaced by the arguments, so the result equals the
     * arguments.
     */
    public DGUDC_PraiseItem(long subDate, int praiseUId, int praiseStatus, long praiseTime)
    {
        this.subDate = 0L;
        this.praiseUId = 0;
        this.praiseStatus = 0;
        this.praiseTime = 0L;
        this.subDate = subDate;
        this.praiseUId = praiseUId;
        this.praiseStatus = praiseStatus;
        this.praiseTime = praiseTime;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(subDate, 0);
        jceoutputstream.write(praiseUId, 1);
        jceoutputstream.write(praiseStatus, 2);
        jceoutputstream.write(praiseTime, 3);
    }

    /**
     * Tag numbers here must match writeTo one for one, or fields would land in the wrong members.
     */
    public void readFrom(JceInputStream jceinputstream)
    {
        subDate = jceinputstream.read(subDate, 0, false);
        praiseUId = jceinputstream.read(praiseUId, 1, false);
        praiseStatus = jceinputstream.read(praiseStatus, 2, false);
        praiseTime = jceinputstream.read(praiseTime, 3, false);
    }

    public long subDate;
    public int praiseUId;
    public int praiseStatus;
    public long praiseTime;
    static int cache_praiseStatus;

    static
    {
        cache_praiseStatus = 0;
    }
}
