/*
 * Encodes and decodes a JCE struct with an optional CommonInput at tag 0 and the longs beginTime
 * and endTime at tags 1 and 2.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureSysGetLogCondition extends JceStruct
{
    public CommonInput comInput;
    public long beginTime;
    public long endTime;

    public CSESecureSysGetLogCondition()
    {
        this.comInput = null;
        this.beginTime = 0L;
        this.endTime = 0L;
    }

    public CSESecureSysGetLogCondition(CommonInput comInput, long beginTime, long endTime)
    {
        this.comInput = comInput;
        this.beginTime = beginTime;
        this.endTime = endTime;
    }

    public void writeTo(JceOutputStream _os)
    {
        if (this.comInput != null) {
            _os.write(this.comInput, 0);
        }
        // Both longs are always written, even when zero, and beginTime goes before endTime to keep
        // the tags ascending.
        _os.write(this.beginTime, 1);
        _os.write(this.endTime, 2);
    }

    public void readFrom(JceInputStream _is)
    {
        // The static CommonInput prototype is created on the first readFrom call of any instance
        // and reused after that.
        if (cache_comInput == null) {
            cache_comInput = new CommonInput();
        }
        this.comInput = ((CommonInput)_is.read(cache_comInput, 0, false));

        this.beginTime = _is.read(this.beginTime, 1, false);

        this.endTime = _is.read(this.endTime, 2, false);
    }
    static CommonInput cache_comInput;
}
