/*
 * Serializes a CommonInput, a String msg, a long ValidTime and a String args on JCE tags 0 to 3,
 * in the same tag order for writing and reading. Null references are skipped on write, and
 * ValidTime always appears.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureAppSendOperaMsg extends JceStruct
{

    public CSESecureAppSendOperaMsg()
    {
        comInput = null;
        msg = "";
        ValidTime = 0L;
        args = "";
    }

    public CSESecureAppSendOperaMsg(CommonInput commonInput, String msg, long validTime, String args)
    {
        comInput = null;
        this.msg = "";
        ValidTime = 0L;
        this.args = "";
        comInput = commonInput;
        this.msg = msg;
        ValidTime = validTime;
        this.args = args;
    }

    public void writeTo(JceOutputStream stream)
    {
        if(comInput != null)
            stream.write(comInput, 0);
        // For example, with msg null and ValidTime 0, tag 1 is left out but tag 2 is still written
        // with value 0, and tag 0 appears only if comInput is set.
        if(msg != null)
            stream.write(msg, 1);
        stream.write(ValidTime, 2);
        if(args != null)
            stream.write(args, 3);
    }

    public void readFrom(JceInputStream stream)
    {
        if(cache_comInput == null)
            cache_comInput = new CommonInput();
        comInput = (CommonInput)stream.read(cache_comInput, 0, false);
        msg = stream.readString(1, false);
        // ValidTime is read with its current value as the default, so a missing tag 2 does not
        // reset it.
        ValidTime = stream.read(ValidTime, 2, false);
        args = stream.readString(3, false);
    }

    public CommonInput comInput;
    public String msg;
    public long ValidTime;
    public String args;
    static CommonInput cache_comInput;
}
