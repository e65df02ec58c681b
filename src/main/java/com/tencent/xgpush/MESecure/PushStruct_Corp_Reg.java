/*
 * Encodes a CommonPush header at tag 0, an int cid at tag 1 and an int cStatus at tag 2 as a JCE
 * struct, writing fields in ascending tag order and reading them back in that order.
 */
package com.tencent.xgpush.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PushStruct_Corp_Reg extends JceStruct
{
    /**
     * Static template for decoding tag 0, allocated on the first readFrom and then reused by every
     * instance.
     */
    static CommonPush cache_common;
    public int cStatus = 0;
    public int cid = 0;
    public CommonPush common = null;

    public PushStruct_Corp_Reg()
    {
    }

    public PushStruct_Corp_Reg(CommonPush common, int cid, int cStatus)
    {
        this.common = common;
        this.cid = cid;
        this.cStatus = cStatus;
    }

    public void readFrom(JceInputStream inputStream)
    {
        if (cache_common == null)
            cache_common = new CommonPush();
        this.common = ((CommonPush)inputStream.read(cache_common, 0, false));
        // Tags 1 and 2 are flagged optional by the false argument.
        this.cid = inputStream.read(this.cid, 1, false);
        this.cStatus = inputStream.read(this.cStatus, 2, false);
    }

    public void writeTo(JceOutputStream outputStream)
    {
        if (this.common != null)
            outputStream.write(this.common, 0);
        // Both ints are always written, and only a null common is left out.
        outputStream.write(this.cid, 1);
        outputStream.write(this.cStatus, 2);
    }
}
