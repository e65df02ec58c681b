/*
 * Two optional strings, which and how, at JCE tags 0 and 1; this struct is the element type of
 * DGD_Device's health list.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DGD_DeviceHealth extends JceStruct
{

    public DGD_DeviceHealth()
    {
        which = "";
        how = "";
    }

    public DGD_DeviceHealth(String which, String how)
    {
        this.which = "";
        this.how = "";
        this.which = which;
        this.how = how;
    }

    public void writeTo(JceOutputStream stream)
    {
        // Null fields are omitted, and readFrom's required flag of false lets either tag be
        // absent.
        if(which != null)
            stream.write(which, 0);
        if(how != null)
            stream.write(how, 1);
    }

    public void readFrom(JceInputStream stream)
    {
        which = stream.readString(0, false);
        how = stream.readString(1, false);
    }

    public String which;
    public String how;

}
