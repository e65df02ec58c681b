/*
 * Carries a CommonPush header at tag 0 and a long nid at tag 1, serialized with JCE, and readFrom
 * and writeTo must use the same tag numbers for encoded data to round-trip.
 */
package com.tencent.xgpush.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PushStruct_Comment_Notice extends JceStruct
{
    static CommonPush cache_common;
    public CommonPush common = null;
    public long nid = 0L;

    public PushStruct_Comment_Notice()
    {
    }

    public PushStruct_Comment_Notice(CommonPush common, long nid)
    {
        this.common = common;
        this.nid = nid;
    }

    public void readFrom(JceInputStream inputStream)
    {
        if (cache_common == null)
            cache_common = new CommonPush();
        // The cached instance tells the stream which struct type to decode for tag 0, so it is
        // created just before this call.
        this.common = ((CommonPush)inputStream.read(cache_common, 0, false));
        this.nid = inputStream.read(this.nid, 1, false);
    }

    public void writeTo(JceOutputStream outputStream)
    {
        if (this.common != null)
            outputStream.write(this.common, 0);
        // nid is written even when it is 0, whereas a null common is left out.
        outputStream.write(this.nid, 1);
    }
}
