/*
 * Encodes and decodes a JCE struct made of an optional CommonInput at tag 0 and two ints, index
 * and count, at tags 1 and 2.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureSysGetGrayMobile extends JceStruct
{
    public CommonInput comInput;
    public int index;
    public int count;

    public CSESecureSysGetGrayMobile()
    {
        this.comInput = null;
        this.index = 0;
        this.count = 0;
    }

    public CSESecureSysGetGrayMobile(CommonInput comInput, int index, int count)
    {
        this.comInput = comInput;
        this.index = index;
        this.count = count;
    }

    public void writeTo(JceOutputStream _os)
    {
        if (this.comInput != null) {
            _os.write(this.comInput, 0);
        }
        // Both ints are always written. For example, index 20 and count 10 produce tags 1 and 2
        // with those values even when comInput is null and tag 0 is absent.
        _os.write(this.index, 1);
        _os.write(this.count, 2);
    }

    public void readFrom(JceInputStream _is)
    {
        if (cache_comInput == null) {
            cache_comInput = new CommonInput();
        }
        this.comInput = ((CommonInput)_is.read(cache_comInput, 0, false));

        this.index = _is.read(this.index, 1, false);

        this.count = _is.read(this.count, 2, false);
    }
    static CommonInput cache_comInput;
}
