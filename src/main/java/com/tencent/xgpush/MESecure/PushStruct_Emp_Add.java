/*
 * Carries a CommonPush header at tag 0 and an int newUId at tag 1, serialized as a JCE struct.
 */
package com.tencent.xgpush.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PushStruct_Emp_Add extends JceStruct
{
    /**
     * Static instance reused as the type template for decoding tag 0, and it stays null until the
     * first readFrom.
     */
    static CommonPush cache_common;
    public CommonPush common = null;
    public int newUId = 0;

    public PushStruct_Emp_Add()
    {
    }

    public PushStruct_Emp_Add(CommonPush common, int newUId)
    {
        this.common = common;
        this.newUId = newUId;
    }

    public void readFrom(JceInputStream inputStream)
    {
        if (cache_common == null)
            cache_common = new CommonPush();
        this.common = ((CommonPush)inputStream.read(cache_common, 0, false));
        // newUId comes from tag 1, the same tag writeTo uses.
        this.newUId = inputStream.read(this.newUId, 1, false);
    }

    public void writeTo(JceOutputStream outputStream)
    {
        if (this.common != null)
            outputStream.write(this.common, 0);
        // Written unconditionally, so 0 is sent as a value rather than omitted.
        outputStream.write(this.newUId, 1);
    }
}
