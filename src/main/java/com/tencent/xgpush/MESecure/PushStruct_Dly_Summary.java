/*
 * Encodes a CommonPush header (tag 0) and an int dlyid (tag 1) in JCE form, and readFrom and
 * writeTo must keep these tag numbers in step.
 */
package com.tencent.xgpush.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PushStruct_Dly_Summary extends JceStruct
{
    /**
     * Static template for the tag-0 struct, created on the first readFrom and reused afterwards by
     * all instances.
     */
    static CommonPush cache_common;
    public CommonPush common = null;
    public int dlyid = 0;

    public PushStruct_Dly_Summary()
    {
    }

    public PushStruct_Dly_Summary(CommonPush common, int dlyid)
    {
        this.common = common;
        this.dlyid = dlyid;
    }

    public void readFrom(JceInputStream inputStream)
    {
        if (cache_common == null)
            cache_common = new CommonPush();
        this.common = ((CommonPush)inputStream.read(cache_common, 0, false));
        this.dlyid = inputStream.read(this.dlyid, 1, false);
    }

    public void writeTo(JceOutputStream outputStream)
    {
        if (this.common != null)
            outputStream.write(this.common, 0);
        // dlyid is emitted even when it is 0.
        outputStream.write(this.dlyid, 1);
    }
}
