/*
 * Maps four client version fields to JCE tags 0 to 3; writeTo and readFrom must keep the same tag
 * for each field or decoded values land in the wrong field.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CS_ClientVersionInfo extends JceStruct
{

    public CS_ClientVersionInfo()
    {
        dType = 0;
        version = 0;
        downPath = "";
        desc = "";
    }

    /**
     * The defaults are set first and then replaced by the arguments, so a null downPath or desc
     * argument leaves that field null.
     */
    public CS_ClientVersionInfo(int dType, int version, String downPath, String desc)
    {
        this.dType = 0;
        this.version = 0;
        this.downPath = "";
        this.desc = "";
        this.dType = dType;
        this.version = version;
        this.downPath = downPath;
        this.desc = desc;
    }

    public void writeTo(JceOutputStream stream)
    {
        stream.write(dType, 0);
        stream.write(version, 1);
        // A null string is skipped, leaving its tag absent; readFrom reads it with the required
        // flag false, so the absence does not throw.
        if(downPath != null)
            stream.write(downPath, 2);
        if(desc != null)
            stream.write(desc, 3);
    }

    public void readFrom(JceInputStream stream)
    {
        dType = stream.read(dType, 0, false);
        version = stream.read(version, 1, false);
        downPath = stream.readString(2, false);
        desc = stream.readString(3, false);
    }

    public int dType;
    public int version;
    public String downPath;
    public String desc;
    static int cache_dType;

}
