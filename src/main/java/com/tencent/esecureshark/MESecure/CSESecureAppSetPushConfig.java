/*
 * Serializes a CommonInput, a long appid and an int pushconfig on JCE tags 0 to 2, writing the
 * primitives unconditionally and comInput only when non-null.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureAppSetPushConfig extends JceStruct
{

    public CSESecureAppSetPushConfig()
    {
        comInput = null;
        appid = 0L;
        pushconfig = 0;
    }

    public CSESecureAppSetPushConfig(CommonInput commonInput, long appid, int pushconfig)
    {
        comInput = null;
        this.appid = 0L;
        this.pushconfig = 0;
        comInput = commonInput;
        this.appid = appid;
        this.pushconfig = pushconfig;
    }

    public void writeTo(JceOutputStream stream)
    {
        if(comInput != null)
            stream.write(comInput, 0);
        // appid and pushconfig go out even when 0, so a receiver always sees tags 1 and 2 from
        // this writer.
        stream.write(appid, 1);
        stream.write(pushconfig, 2);
    }

    public void readFrom(JceInputStream stream)
    {
        if(cache_comInput == null)
            cache_comInput = new CommonInput();
        // cache_comInput is static and is built on the first readFrom of any instance; later reads
        // reuse it as the type prototype.
        comInput = (CommonInput)stream.read(cache_comInput, 0, false);
        appid = stream.read(appid, 1, false);
        pushconfig = stream.read(pushconfig, 2, false);
    }

    public CommonInput comInput;
    public long appid;
    public int pushconfig;
    static CommonInput cache_comInput;
    static int cache_pushconfig;
}
