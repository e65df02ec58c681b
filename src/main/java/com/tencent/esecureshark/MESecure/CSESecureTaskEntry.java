/*
 * Wraps a command for the task service: a CommonInput under tag 0, int cmd and type under tags 1
 * and 2, and a raw byte payload under tag 3. The ints are always written, while the CommonInput
 * and the byte array are written only when present. readFrom decodes the tags in the same order,
 * using static templates built on the first call.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureTaskEntry extends JceStruct
{
    static int           cache_cmd;
    static CommonInput   cache_comInput;
    /**
     * A one-byte array template that makes the stream decode tag 3 as a byte array.
     */
    static byte[]        cache_req;
    static int           cache_type;
    public CommonInput   comInput   = null;
    public int           cmd        = 0;
    public int           type        = 0;
    public byte[]        req        = null;

    public CSESecureTaskEntry()
    {
    }

    public CSESecureTaskEntry(CommonInput comInput, int cmd, int type, byte[] req)
    {
        this.comInput = comInput;
        this.cmd = cmd;
        this.type = type;
        this.req = req;
    }

    /**
     * cmd and type go out even when they are 0; a null req drops tag 3 entirely.
     */
    public void writeTo(JceOutputStream _os)
    {
        if (null != comInput)
        {
            _os.write(comInput, 0);
        }
        _os.write(cmd, 1);
        _os.write(type, 2);
        if (null != req)
        {
            _os.write(req, 3);
        }
    }

    public void readFrom(JceInputStream _is)
    {
        if (cache_comInput == null) {
            cache_comInput = new CommonInput();
        }
        comInput = (CommonInput)_is.read(cache_comInput, 0, false);
        cmd = _is.read(cmd, 1, false);
        type = _is.read(type, 2, false);
        // The template is created once, with a single zero byte, and then reused by every later
        // read.
        if (cache_req == null) {
        	cache_req = new byte[1];
            cache_req[0] = 0;
        }
        // The decoded bytes become req; the cached array only tells the stream which type to read.
        req = _is.read(cache_req, 3, false);
    }
}
