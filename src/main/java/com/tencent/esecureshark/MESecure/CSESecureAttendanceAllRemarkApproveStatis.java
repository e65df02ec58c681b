/*
 * Queries remark-approval statistics between starttime and endtime, encoded as a three-field JCE
 * struct on tags 0 to 2 that writeTo and readFrom keep in the same order.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 *备注审批统计
 */
public final class CSESecureAttendanceAllRemarkApproveStatis extends JceStruct
{
    static CommonInput cachedComInput;

public CommonInput comInput;
    public long starttime;
    public long endtime;

    public CSESecureAttendanceAllRemarkApproveStatis()
    {
        this.comInput = null;
        this.starttime = 0;
        this.endtime = 0;
    }

    public CSESecureAttendanceAllRemarkApproveStatis(CommonInput comInput, long starttime, long endtime)
    {
        this.comInput = null;
        this.starttime = 0;
        this.endtime = 0;
        this.comInput = comInput;
        this.starttime = starttime;
        this.endtime = endtime;
    }

    public void writeTo(JceOutputStream jceOutputStream)
    {
        // comInput is optional on the wire: when it is null, the message starts directly with tag
        // 1.
        if (this.comInput != null) {
            jceOutputStream.write(this.comInput, 0);
        }
        jceOutputStream.write(this.starttime, 1);
        jceOutputStream.write(this.endtime, 2);
    }

    public void readFrom(JceInputStream jceInputStream)
    {
        if (cachedComInput == null) {
            cachedComInput = new CommonInput();
        }
        this.comInput = ((CommonInput)jceInputStream.read(cachedComInput, 0, false));
        // An absent tag leaves the long at its current value, which is 0 for a fresh instance.
        this.starttime = jceInputStream.read(this.starttime, 1, false);
        this.endtime = jceInputStream.read(this.endtime, 2, false);
    }
}
