/*
 * Encodes and decodes a JCE struct with an optional CommonInput at tag 0, an echo string at tag 1
 * and a long cTime at tag 2.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureSysEcho extends JceStruct
{
    public CommonInput comInput;
    public String echo;
    public long cTime;

    public CSESecureSysEcho()
    {
        this.comInput = null;
        this.echo = "";
        this.cTime = 0L;
    }

    public CSESecureSysEcho(CommonInput comInput, String echo, long cTime)
    {
        this.comInput = comInput;
        this.echo = echo;
        this.cTime = cTime;
    }

    public void writeTo(JceOutputStream _os)
    {
        if (this.comInput != null) {
            _os.write(this.comInput, 0);
        }
        if (this.echo != null) {
            _os.write(this.echo, 1);
        }
        // cTime is a primitive and is always written, so a zero value still appears as tag 2 in
        // the stream.
        _os.write(this.cTime, 2);
    }

    public void readFrom(JceInputStream _is)
    {
        if (cache_comInput == null) {
            cache_comInput = new CommonInput();
        }
        this.comInput = ((CommonInput)_is.read(cache_comInput, 0, false));

        this.echo = _is.readString(1, false);

        // An absent tag 2 leaves cTime at its value from before the call, because that value is
        // passed in as the default.
        this.cTime = _is.read(this.cTime, 2, false);
    }
    static CommonInput cache_comInput;
}
