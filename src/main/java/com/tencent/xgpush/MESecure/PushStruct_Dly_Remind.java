/*
 * Carries a CommonPush header at tag 0, an int cid at tag 1 and an int dlyid at tag 2, and
 * serializes them with JCE. Changing any tag number here breaks agreement with data encoded under
 * the old tags.
 */
package com.tencent.xgpush.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PushStruct_Dly_Remind extends JceStruct
{
    /**
     * Built on first use in readFrom and shared by every instance as the decode template for
     * common.
     */
    static CommonPush cache_common;
    public int cid = 0;
    public CommonPush common = null;
    public int dlyid = 0;

    public PushStruct_Dly_Remind()
    {
    }

    public PushStruct_Dly_Remind(CommonPush common, int cid, int dlyid)
    {
        this.common = common;
        this.cid = cid;
        this.dlyid = dlyid;
    }

    public void readFrom(JceInputStream inputStream)
    {
        if (cache_common == null)
            cache_common = new CommonPush();
        this.common = ((CommonPush)inputStream.read(cache_common, 0, false));
        // Tags 1 and 2 are read in ascending order, as writeTo emits them.
        this.cid = inputStream.read(this.cid, 1, false);
        this.dlyid = inputStream.read(this.dlyid, 2, false);
    }

    public void writeTo(JceOutputStream outputStream)
    {
        if (this.common != null)
            outputStream.write(this.common, 0);
        outputStream.write(this.cid, 1);
        // dlyid is written even when it is 0.
        outputStream.write(this.dlyid, 2);
    }
}
