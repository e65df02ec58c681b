/*
 * Encodes and decodes a JCE struct that holds the ints cid and nid at tags 0 and 1 and an optional
 * CommonInput at tag 2. Every read passes false for the required flag, so a missing primitive tag
 * leaves the field at its current value, for example 0 after the no-arg constructor.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureReqNotifyReadStatus extends JceStruct
{
    public int cid;
    public int nid;
    public CommonInput comInput;

    public CSESecureReqNotifyReadStatus()
    {
        this.cid = 0;
        this.nid = 0;
        this.comInput = null;
    }

    public CSESecureReqNotifyReadStatus(int cid, int nid, CommonInput comInput)
    {
        this.cid = cid;
        this.nid = nid;
        this.comInput = comInput;
    }

    public void writeTo(JceOutputStream _os)
    {
        _os.write(this.cid, 0);
        _os.write(this.nid, 1);
        // comInput is written only when it is non-null, while cid and nid are always written, even
        // when they are zero.
        if (this.comInput != null) {
            _os.write(this.comInput, 2);
        }
    }

    public void readFrom(JceInputStream _is)
    {
        this.cid = _is.read(this.cid, 0, false);

        this.nid = _is.read(this.nid, 1, false);

        if (cache_comInput == null) {
            cache_comInput = new CommonInput();
        }
        this.comInput = ((CommonInput)_is.read(cache_comInput, 2, false));
    }
    static CommonInput cache_comInput;
}
