/*
 * Holds a count as a JCE struct: dailyId at tag 0, reportNum at tag 1, and the needSub flag at tag
 * 2 (default true). writeTo always emits all three. readFrom keeps current values for absent tags,
 * so a fresh instance read from an empty stream stays 0, 0, true.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DSR_ReportCount extends JceStruct
{
    public int dailyId;
    public int reportNum;
    public boolean needSub;

    public DSR_ReportCount()
    {
        dailyId = 0;
        reportNum = 0;
        needSub = true;
    }

    /**
     * The defaults are overwritten by the arguments.
     */
    public DSR_ReportCount(int dailyId, int reportNum, boolean needSub)
    {
        this.dailyId = 0;
        this.reportNum = 0;
        this.needSub = true;
        this.dailyId = dailyId;
        this.reportNum = reportNum;
        this.needSub = needSub;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(dailyId, 0);
        jceoutputstream.write(reportNum, 1);
        jceoutputstream.write(needSub, 2);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        dailyId = jceinputstream.read(dailyId, 0, false);
        reportNum = jceinputstream.read(reportNum, 1, false);
        needSub = jceinputstream.read(needSub, 2, false);
    }
}
