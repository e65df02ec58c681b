/*
 * Serializes a request that holds only a CommonInput header as a JCE struct. writeTo emits the
 * header under tag 0 only when it is non-null, and readFrom decodes tag 0 as optional.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureWifiCloseJoinRoom extends JceStruct
{
    public CommonInput comInput = null;

    public CSESecureWifiCloseJoinRoom()
    {
    }

    public CSESecureWifiCloseJoinRoom(CommonInput comInput)
    {
        this.comInput = comInput;
    }

    public void writeTo(JceOutputStream outputStream)
    {
        if (this.comInput != null)
            outputStream.write(this.comInput, 0);
    }

    public void readFrom(JceInputStream inputStream)
    {
        // The prototype is created once and shared by every instance. It only tells the stream
        // which struct type to decode into.
        if (cache_comInput == null)
            cache_comInput = new CommonInput();
        this.comInput = ((CommonInput)inputStream.read(cache_comInput, 0, false));
    }

    static CommonInput cache_comInput;
}
