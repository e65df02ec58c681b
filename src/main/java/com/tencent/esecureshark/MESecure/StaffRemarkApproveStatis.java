/*
 * Stores two ints, UId under tag 0 and num under tag 1, as a JCE struct; both are always written,
 * and on read each is optional, keeping its current value when its tag is absent.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class StaffRemarkApproveStatis extends JceStruct
{
    public int UId = 0;
    public int num = 0;

    public StaffRemarkApproveStatis()
    {
    }

    public StaffRemarkApproveStatis(int uId, int num)
    {
        this.UId = uId;
        this.num = num;
    }

    @Override
    public void writeTo(JceOutputStream stream)
    {
        stream.write(this.UId, 0);
        stream.write(this.num, 1);
    }

    @Override
    public void readFrom(JceInputStream stream)
    {
        this.UId = stream.read(this.UId, 0, false);
        this.num = stream.read(this.num, 1, false);
    }
}
