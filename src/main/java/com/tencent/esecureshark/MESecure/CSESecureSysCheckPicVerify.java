/*
 * Encodes and decodes a JCE struct made of an optional CommonInput at tag 0 followed by three
 * strings, userIp, code and sig, at tags 1 to 3.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureSysCheckPicVerify extends JceStruct
{
    public CommonInput comInput;
    public String userIp;
    public String code;
    public String sig;

    public CSESecureSysCheckPicVerify()
    {
        // The three strings start empty rather than null, so a default instance writes all of tags
        // 1 to 3 and omits only tag 0.
        this.comInput = null;
        this.userIp = "";
        this.code = "";
        this.sig = "";
    }

    public CSESecureSysCheckPicVerify(CommonInput comInput, String userIp, String code, String sig)
    {
        this.comInput = comInput;
        this.userIp = userIp;
        this.code = code;
        this.sig = sig;
    }

    public void writeTo(JceOutputStream _os)
    {
        if (this.comInput != null) {
            _os.write(this.comInput, 0);
        }
        if (this.userIp != null) {
            _os.write(this.userIp, 1);
        }
        if (this.code != null) {
            _os.write(this.code, 2);
        }
        if (this.sig != null) {
            _os.write(this.sig, 3);
        }
    }

    public void readFrom(JceInputStream _is)
    {
        if (cache_comInput == null) {
            cache_comInput = new CommonInput();
        }
        this.comInput = ((CommonInput)_is.read(cache_comInput, 0, false));

        // The strings are read in tag order 1, 2, 3, matching writeTo. Each read is optional, so a
        // stream that lacks one of them still decodes the others.
        this.userIp = _is.readString(1, false);

        this.code = _is.readString(2, false);

        this.sig = _is.readString(3, false);
    }
    static CommonInput cache_comInput;
}
