/*
 * Has the same wire layout as CSESecureSysAddGrayMobile: an optional CommonInput at tag 0 and an
 * optional String list, mobiles, at tag 1, each left out of the stream when null.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CSESecureSysDelGrayMobile extends JceStruct
{
    public CommonInput comInput;
    public ArrayList<String> mobiles;

    public CSESecureSysDelGrayMobile()
    {
        this.comInput = null;
        this.mobiles = null;
    }

    public CSESecureSysDelGrayMobile(CommonInput comInput, ArrayList<String> mobiles)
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

        // One empty string is added to the prototype list only when the list is first created, so
        // later reads reuse the same single-element sample without adding more entries.
        if (cache_mobiles == null)
        {
            cache_mobiles = new ArrayList();

            String defaultMobile = "";
            cache_mobiles.add(defaultMobile);
        }
        this.mobiles = ((ArrayList)_is.read(cache_mobiles, 1, false));
    }
    static CommonInput cache_comInput;
    static ArrayList<String> cache_mobiles;
}
