/*
 * Moves a CommonPush header at tag 0, an int uid at tag 1 and an int cid at tag 2 through a JCE
 * stream, with the constructor's argument order following the tags.
 */
package com.tencent.xgpush.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PushStruct_Emp_JoinCorp extends JceStruct
{
    /**
     * Lazily created and shared by all instances, this object only tells read which struct type
     * tag 0 holds.
     */
    static CommonPush cache_common;
    public int cid = 0;
    public CommonPush common = null;
    public int uid = 0;

    public PushStruct_Emp_JoinCorp()
    {
    }

    public PushStruct_Emp_JoinCorp(CommonPush common, int uid, int cid)
    {
        this.common = common;
        this.uid = uid;
        this.cid = cid;
    }

    public void readFrom(JceInputStream inputStream)
    {
        if (cache_common == null)
            cache_common = new CommonPush();
        this.common = ((CommonPush)inputStream.read(cache_common, 0, false));
        // Read in ascending tag order, mirroring writeTo.
        this.uid = inputStream.read(this.uid, 1, false);
        this.cid = inputStream.read(this.cid, 2, false);
    }

    public void writeTo(JceOutputStream outputStream)
    {
        // A null common is omitted, while uid and cid are always written.
        if (this.common != null)
            outputStream.write(this.common, 0);
        outputStream.write(this.uid, 1);
        outputStream.write(this.cid, 2);
    }
}
