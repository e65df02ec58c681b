/*
 * Pairs a CommonPush header (tag 0) with an int cid (tag 1) and reads or writes them in JCE form.
 */
package com.tencent.xgpush.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PushStruct_Opera_NeedApprove extends JceStruct
{
    /**
     * Decode template for common, shared across instances and created lazily.
     */
    static CommonPush cache_common;
    public int cid = 0;
    public CommonPush common = null;

    public PushStruct_Opera_NeedApprove()
    {
    }

    public PushStruct_Opera_NeedApprove(CommonPush common, int cid)
    {
        this.common = common;
        this.cid = cid;
    }

    public void readFrom(JceInputStream inputStream)
    {
        if (cache_common == null)
            cache_common = new CommonPush();
        this.common = ((CommonPush)inputStream.read(cache_common, 0, false));
        // Passing the int field selects the int overload, so cid is decoded as an int.
        this.cid = inputStream.read(this.cid, 1, false);
    }

    public void writeTo(JceOutputStream outputStream)
    {
        if (this.common != null)
            outputStream.write(this.common, 0);
        // cid is written at tag 1 even if common was skipped.
        outputStream.write(this.cid, 1);
    }
}
