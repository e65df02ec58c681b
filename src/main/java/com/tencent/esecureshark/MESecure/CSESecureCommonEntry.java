/*
 * Wraps a command number, a type and an opaque byte payload, together with the shared CommonInput
 * header, as a JCE struct. writeTo emits the fields under tags 0 to 3 and skips any null
 * reference. readFrom reads the same tags back in ascending order, using the static cache objects
 * as prototypes for the struct and byte-array fields.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureCommonEntry extends JceStruct {

    public CommonInput comInput = null;
    public int cmd = 0;
    /**
     * 1 is sent at tag 2 when the no-argument constructor is used. readFrom keeps it if tag 2 is
     * absent, because the current value is passed to read as the fallback.
     */
    public int type = 1;
    public byte[] req = null;

    public CSESecureCommonEntry() {
    }

    public CSESecureCommonEntry(CommonInput comInput, int cmd, int type, byte[] req) {
        this.comInput = comInput;
        this.cmd = cmd;
        this.type = type;
        this.req = req;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (null != this.comInput) {
            jceOutputStream.write(this.comInput, 0);
        }
        jceOutputStream.write(this.cmd, 1);
        jceOutputStream.write(this.type, 2);
        if (null != this.req) {
            jceOutputStream.write(this.req, 3);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.comInput = (CommonInput)jceInputStream.read(cache_comInput, 0, false);
        this.cmd = jceInputStream.read(this.cmd, 1, false);
        this.type = jceInputStream.read(this.type, 2, false);
        this.req = jceInputStream.read(cache_req, 3, false);
    }

    static CommonInput cache_comInput = new CommonInput();
    static int cache_type = 0;
    /**
     * Prototype passed to read for tag 3 so the decoder treats that field as a byte array.
     */
    static byte[] cache_req = new byte[1];

    static {
        cache_req[0] = 0;
    }
}
