/*
 * Carries a CommonPush header at tag 0 and two longs, nid at tag 1 and sendtime at tag 2, encoded
 * as a JCE struct.
 */
package com.tencent.xgpush.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PushStruct_New_Notice extends JceStruct
{
    /**
     * Static template for decoding tag 0, created on the first readFrom and reused by every
     * instance after that.
     */
    static CommonPush cache_common;
    public CommonPush common = null;
    public long nid = 0L;
    public long sendtime = 0L;

    public PushStruct_New_Notice()
    {
    }

    public PushStruct_New_Notice(CommonPush common, long nid, long sendtime)
    {
        this.common = common;
        this.nid = nid;
        this.sendtime = sendtime;
    }

    public void readFrom(JceInputStream inputStream)
    {
        if (cache_common == null)
            cache_common = new CommonPush();
        this.common = ((CommonPush)inputStream.read(cache_common, 0, false));
        // Both longs use the long overload of read, which is selected by the type of the field
        // passed in.
        this.nid = inputStream.read(this.nid, 1, false);
        this.sendtime = inputStream.read(this.sendtime, 2, false);
    }

    public void writeTo(JceOutputStream outputStream)
    {
        if (this.common != null)
            outputStream.write(this.common, 0);
        // nid and sendtime are always written, and only a null common is skipped.
        outputStream.write(this.nid, 1);
        outputStream.write(this.sendtime, 2);
    }
}
