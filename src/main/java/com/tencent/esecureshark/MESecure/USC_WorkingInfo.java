/*
 * Holds three string fields (type, desc, info) encoded under JCE tags 0 to 2, with readFrom
 * reading back exactly the tags writeTo writes.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class USC_WorkingInfo extends JceStruct
{
    public String type;
    public String desc;
    public String info;

    public USC_WorkingInfo()
    {
        this.type = "";
        this.desc = "";
        this.info = "";
    }

    public USC_WorkingInfo(String type, String desc, String info)
    {
        this.type = type;
        this.desc = desc;
        this.info = info;
    }

    @Override
    public void writeTo(JceOutputStream _os)
    {
        // Each string is written only when non-null; a default instance writes all three tags as
        // empty strings.
        if (null != type) {
            _os.write(type, 0);
        }
        if (null != desc) {
            _os.write(desc, 1);
        }
        if (null != info) {
            _os.write(info, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        // All reads are optional, so a stream lacking any tag still decodes the others.
        type = _is.readString(0, false);
        desc = _is.readString(1, false);
        info = _is.readString(2, false);
    }

}
