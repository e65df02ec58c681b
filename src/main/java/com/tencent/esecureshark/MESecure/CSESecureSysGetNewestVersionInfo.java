/*
 * Serializes a JCE struct with an optional CommonInput at tag 0 and the int dType at tag 1.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureSysGetNewestVersionInfo extends JceStruct
{
    public CommonInput comInput;
    public int dType;

    public CSESecureSysGetNewestVersionInfo()
    {
        this.comInput = null;
        this.dType = 0;
    }

    public CSESecureSysGetNewestVersionInfo(CommonInput comInput, int dType)
    {
        this.comInput = comInput;
        this.dType = dType;
    }

    public void writeTo(JceOutputStream _os)
    {
        if (this.comInput != null) {
            _os.write(this.comInput, 0);
        }
        // dType is always written, so a zero value is sent as tag 1 rather than left out.
        _os.write(this.dType, 1);
    }

    public void readFrom(JceInputStream _is)
    {
        if (cache_comInput == null) {
            cache_comInput = new CommonInput();
        }
        this.comInput = ((CommonInput)_is.read(cache_comInput, 0, false));

        // On read, an absent tag 1 keeps dType at its prior value, because that value is passed as
        // the default.
        this.dType = _is.read(this.dType, 1, false);
    }
    static CommonInput cache_comInput;
    static int cache_dType;
}
