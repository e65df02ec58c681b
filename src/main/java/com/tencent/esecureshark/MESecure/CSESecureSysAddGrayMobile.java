/*
 * Serializes a JCE struct holding an optional CommonInput at tag 0 and an optional list of String
 * values, mobiles, at tag 1. Both fields are skipped on write when null, so a default instance
 * writes nothing.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CSESecureSysAddGrayMobile extends JceStruct
{
    public CommonInput comInput;
    public ArrayList<String> mobiles;

    public CSESecureSysAddGrayMobile()
    {
        this.comInput = null;
        this.mobiles = null;
    }

    public CSESecureSysAddGrayMobile(CommonInput comInput, ArrayList<String> mobiles)
    {
        this.comInput = comInput;
        this.mobiles = mobiles;
    }

    public void writeTo(JceOutputStream _os)
    {
        if (this.comInput != null) {
            _os.write(this.comInput, 0);
        }
        if (this.mobiles != null) {
            _os.write(this.mobiles, 1);
        }
    }

    public void readFrom(JceInputStream _is)
    {
        if (cache_comInput == null) {
            cache_comInput = new CommonInput();
        }
        this.comInput = ((CommonInput)_is.read(cache_comInput, 0, false));

        if (cache_mobiles == null)
        {
            // The shared prototype list holds one empty string, which gives the stream a sample
            // element so it decodes each entry at tag 1 as a String. The list is filled once and
            // reused by all instances.
            cache_mobiles = new ArrayList();

            String defaultMobile = "";
            cache_mobiles.add(defaultMobile);
        }
        this.mobiles = ((ArrayList)_is.read(cache_mobiles, 1, false));
    }
    static CommonInput cache_comInput;
    static ArrayList<String> cache_mobiles;
}
