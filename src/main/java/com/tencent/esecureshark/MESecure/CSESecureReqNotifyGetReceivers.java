/*
 * Serializes and deserializes a two-field JCE struct: an optional CommonInput at tag 0 and the
 * long NId at tag 1. writeTo and readFrom must use the same tag numbers as the peer, because
 * fields are matched by tag and not by their order.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureReqNotifyGetReceivers extends JceStruct
{
    public CommonInput comInput;
    public long NId;

    public CSESecureReqNotifyGetReceivers()
    {
        this.comInput = null;
        this.NId = 0L;
    }

    public CSESecureReqNotifyGetReceivers(CommonInput comInput, long NId)
    {
        this.comInput = comInput;
        this.NId = NId;
    }

    public void writeTo(JceOutputStream _os)
    {
        // A null comInput is left out of the stream, so the output then holds only tag 1.
        if (this.comInput != null) {
            _os.write(this.comInput, 0);
        }
        _os.write(this.NId, 1);
    }

    public void readFrom(JceInputStream _is)
    {
        if (cache_comInput == null) {
            cache_comInput = new CommonInput();
        }
        this.comInput = ((CommonInput)_is.read(cache_comInput, 0, false));

        this.NId = _is.read(this.NId, 1, false);
    }
    static CommonInput cache_comInput;
}
