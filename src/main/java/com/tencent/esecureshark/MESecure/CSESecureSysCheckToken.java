/*
 * Serializes a JCE struct with an optional CommonInput at tag 0 and a token string at tag 1.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureSysCheckToken extends JceStruct
{
    public CommonInput comInput;
    public String token;

    public CSESecureSysCheckToken()
    {
        this.comInput = null;
        this.token = "";
    }

    public CSESecureSysCheckToken(CommonInput comInput, String token)
    {
        this.comInput = comInput;
        this.token = token;
    }

    public void writeTo(JceOutputStream _os)
    {
        if (this.comInput != null) {
            _os.write(this.comInput, 0);
        }
        // token is written only when non-null. Its no-arg default is an empty string, so a default
        // instance still writes tag 1.
        if (this.token != null) {
            _os.write(this.token, 1);
        }
    }

    public void readFrom(JceInputStream _is)
    {
        // The static prototype is shared by all instances and serves only as the decode target for
        // tag 0.
        if (cache_comInput == null) {
            cache_comInput = new CommonInput();
        }
        this.comInput = ((CommonInput)_is.read(cache_comInput, 0, false));

        this.token = _is.readString(1, false);
    }
    static CommonInput cache_comInput;
}
