/*
 * Round-trips a JCE struct that places the ints beginLId and maxReturn at tags 0 and 1 and an
 * optional CommonInput at tag 2, unlike most sibling structs here, which put CommonInput at tag 0.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureSysGetLog extends JceStruct
{
    public int beginLId;
    public int maxReturn;
    public CommonInput comInput;

    public CSESecureSysGetLog()
    {
        this.beginLId = 0;
        this.maxReturn = 0;
        this.comInput = null;
    }

    public CSESecureSysGetLog(int beginLId, int maxReturn, CommonInput comInput)
    {
        this.beginLId = beginLId;
        this.maxReturn = maxReturn;
        this.comInput = comInput;
    }

    public void writeTo(JceOutputStream _os)
    {
        _os.write(this.beginLId, 0);
        _os.write(this.maxReturn, 1);
        if (this.comInput != null) {
            _os.write(this.comInput, 2);
        }
    }

    public void readFrom(JceInputStream _is)
    {
        // beginLId and maxReturn pass their current values as read defaults, so a missing tag
        // keeps them unchanged, for example at 0 after the no-arg constructor.
        this.beginLId = _is.read(this.beginLId, 0, false);

        this.maxReturn = _is.read(this.maxReturn, 1, false);

        if (cache_comInput == null) {
            cache_comInput = new CommonInput();
        }
        this.comInput = ((CommonInput)_is.read(cache_comInput, 2, false));
    }
    static CommonInput cache_comInput;
}
