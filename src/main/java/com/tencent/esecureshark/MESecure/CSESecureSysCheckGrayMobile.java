/*
 * Round-trips a JCE struct made of an optional CommonInput at tag 0 and a single mobile string at
 * tag 1.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureSysCheckGrayMobile extends JceStruct
{
    public CommonInput comInput;
    public String mobile;

    public CSESecureSysCheckGrayMobile()
    {
        this.comInput = null;
        this.mobile = "";
    }

    public CSESecureSysCheckGrayMobile(CommonInput comInput, String mobile)
    {
        this.comInput = comInput;
        this.mobile = mobile;
    }

    public void writeTo(JceOutputStream _os)
    {
        if (this.comInput != null) {
            _os.write(this.comInput, 0);
        }
        // mobile defaults to an empty string, so a no-arg instance writes tag 1, and the tag is
        // dropped only when mobile is set to null.
        if (this.mobile != null) {
            _os.write(this.mobile, 1);
        }
    }

    public void readFrom(JceInputStream _is)
    {
        if (cache_comInput == null) {
            cache_comInput = new CommonInput();
        }
        this.comInput = ((CommonInput)_is.read(cache_comInput, 0, false));

        // The false flag marks tag 1 as optional, so a stream without it does not fail the decode.
        this.mobile = _is.readString(1, false);
    }
    static CommonInput cache_comInput;
}
