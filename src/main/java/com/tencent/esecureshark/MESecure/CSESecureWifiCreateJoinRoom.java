/*
 * Encodes and decodes a request with a CommonInput header (tag 0), a list of WifiAP entries (tag
 * 1) and a validTime long (tag 2). writeTo skips a null header or list, but it always writes
 * validTime. readFrom reads all three as optional, in the same ascending tag order, so either side
 * can leave the header or list out.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CSESecureWifiCreateJoinRoom extends JceStruct
{
    public CommonInput comInput = null;
    public ArrayList apList = null;
    public long validTime = 0L;

    public CSESecureWifiCreateJoinRoom()
    {
    }

    public CSESecureWifiCreateJoinRoom(CommonInput comInput, ArrayList apList, long validTime)
    {
        this.comInput = comInput;
        this.apList = apList;
        this.validTime = validTime;
    }

    public void writeTo(JceOutputStream outputStream)
    {
        if (this.comInput != null)
            outputStream.write(this.comInput, 0);
        if (this.apList != null)
            outputStream.write(this.apList, 1);
        outputStream.write(this.validTime, 2);
    }

    public void readFrom(JceInputStream inputStream)
    {
        if (cache_comInput == null)
            cache_comInput = new CommonInput();
        this.comInput = ((CommonInput)inputStream.read(cache_comInput, 0, false));
        // The single sample WifiAP acts as the element prototype, so the stream knows to decode
        // each list item as a WifiAP. It is built once and shared by all instances.
        if (cache_apList == null)
        {
            cache_apList = new ArrayList();
            WifiAP sampleAp = new WifiAP();
            cache_apList.add(sampleAp);
        }
        this.apList = ((ArrayList)inputStream.read(cache_apList, 1, false));
        // The current validTime is passed as the default, so a message without tag 2 leaves 0 on a
        // fresh object.
        this.validTime = inputStream.read(this.validTime, 2, false);
    }

    static CommonInput cache_comInput;
    static ArrayList cache_apList;
}
