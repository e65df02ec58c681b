/*
 * Carries a CommonInput header, two WifiAP lists (additions under tag 1, removals under tag 2) and
 * an open flag under tag 3, encoded as a JCE struct. writeTo omits whichever of the header and
 * lists are null but always writes the flag. readFrom mirrors that order with every tag optional,
 * using lazily built static prototypes for the header and each list's element type.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CSESecureWifiEditJoinCorpAp extends JceStruct
{
    public CommonInput comInput = null;
    public ArrayList addList = null;
    public ArrayList delList = null;
    /**
     * Because readFrom passes this value as the default, a message that lacks tag 3 decodes with
     * open still true, not false.
     */
    public boolean open = true;

    public CSESecureWifiEditJoinCorpAp()
    {
    }

    public CSESecureWifiEditJoinCorpAp(CommonInput comInput, ArrayList addList, ArrayList delList, boolean open)
    {
        this.comInput = comInput;
        this.addList = addList;
        this.delList = delList;
        this.open = open;
    }

    public void writeTo(JceOutputStream outputStream)
    {
        if (this.comInput != null)
            outputStream.write(this.comInput, 0);
        if (this.addList != null)
            outputStream.write(this.addList, 1);
        if (this.delList != null)
            outputStream.write(this.delList, 2);
        outputStream.write(this.open, 3);
    }

    public void readFrom(JceInputStream inputStream)
    {
        if (cache_comInput == null)
            cache_comInput = new CommonInput();
        this.comInput = ((CommonInput)inputStream.read(cache_comInput, 0, false));
        // Each list gets its own cached prototype holding one WifiAP, which tells the stream the
        // element type to build. The two caches are filled independently on the first call and
        // then reused by every instance.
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
        this.open = inputStream.read(this.open, 3, false);
    }

    static CommonInput cache_comInput;
    static ArrayList cache_addList;
    static ArrayList cache_delList;
}
