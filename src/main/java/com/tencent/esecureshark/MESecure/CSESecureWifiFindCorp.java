package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Serializes a lookup request: a CommonInput header (tag 0), a WifiAP list (tag 1) and an int type
 * (tag 2). writeTo drops a null header or list but always writes type. readFrom decodes each tag
 * as optional, using static prototypes built on first use.
 */
public final class CSESecureWifiFindCorp extends JceStruct
{
    public CommonInput comInput = null;
    public ArrayList apList = null;
    public int type = 0;

    public CSESecureWifiFindCorp()
    {
    }

    public CSESecureWifiFindCorp(CommonInput comInput, ArrayList apList, int type)
    {
        this.comInput = comInput;
        this.apList = apList;
        this.type = type;
    }

    public void writeTo(JceOutputStream outputStream)
    {
        if (this.comInput != null)
            outputStream.write(this.comInput, 0);
        if (this.apList != null)
            outputStream.write(this.apList, 1);
        outputStream.write(this.type, 2);
    }

    public void readFrom(JceInputStream inputStream)
    {
        if (cache_comInput == null)
            cache_comInput = new CommonInput();
        this.comInput = ((CommonInput)inputStream.read(cache_comInput, 0, false));
        if (cache_apList == null)
        {
            cache_apList = new ArrayList();
            WifiAP sampleAp = new WifiAP();
            cache_apList.add(sampleAp);
        }
        this.apList = ((ArrayList)inputStream.read(cache_apList, 1, false));
        // The existing type is the default, so a message without tag 2 leaves type at 0 on a new
        // instance.
        this.type = inputStream.read(this.type, 2, false);
    }

    static CommonInput cache_comInput;
    static ArrayList cache_apList;
    static int cache_type = 0;
}
