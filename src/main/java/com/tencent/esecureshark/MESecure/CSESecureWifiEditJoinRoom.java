package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Carries a CommonInput header plus WifiAP lists to add (tag 1) and remove (tag 2), encoded as a
 * JCE struct. Every field is optional on both sides, and readFrom decodes them in the same
 * ascending tag order that writeTo uses.
 */
public final class CSESecureWifiEditJoinRoom extends JceStruct
{
    public CommonInput comInput = null;
    public ArrayList addList = null;
    public ArrayList delList = null;

    public CSESecureWifiEditJoinRoom()
    {
    }

    public CSESecureWifiEditJoinRoom(CommonInput comInput, ArrayList addList, ArrayList delList)
    {
        this.comInput = comInput;
        this.addList = addList;
        this.delList = delList;
    }

    /**
     * Each field is written only when it is non-null, and there is no scalar field. For example,
     * an instance built with the no-argument constructor writes nothing at all.
     */
    public void writeTo(JceOutputStream outputStream)
    {
        if (this.comInput != null)
            outputStream.write(this.comInput, 0);
        if (this.addList != null)
            outputStream.write(this.addList, 1);
        if (this.delList != null)
            outputStream.write(this.delList, 2);
    }

    public void readFrom(JceInputStream inputStream)
    {
        if (cache_comInput == null)
            cache_comInput = new CommonInput();
        this.comInput = ((CommonInput)inputStream.read(cache_comInput, 0, false));
        // A one-element list with a sample WifiAP serves as the decode prototype for list items.
        // It is created on the first readFrom and shared by all instances afterwards.
        if (cache_addList == null)
        {
            cache_addList = new ArrayList();
            WifiAP sampleAp = new WifiAP();
            cache_addList.add(sampleAp);
        }
        this.addList = ((ArrayList)inputStream.read(cache_addList, 1, false));
        if (cache_delList == null)
        {
            cache_delList = new ArrayList();
            WifiAP sampleAp = new WifiAP();
            cache_delList.add(sampleAp);
        }
        this.delList = ((ArrayList)inputStream.read(cache_delList, 2, false));
    }

    static CommonInput cache_comInput;
    static ArrayList cache_addList;
    static ArrayList cache_delList;
}
