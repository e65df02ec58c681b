/*
 * Encodes an int id and two text fields at JCE tags 0, 1 and 2, and decodes them from the same
 * tags.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CS_CorpExternInfo extends JceStruct
{

    public CS_CorpExternInfo()
    {
        infoId = 0;
        desc = "";
        content = "";
    }

    public CS_CorpExternInfo(int infoId, String desc, String content)
    {
        this.infoId = 0;
        this.desc = "";
        this.content = "";
        this.infoId = infoId;
        this.desc = desc;
        this.content = content;
    }

    public void writeTo(JceOutputStream stream)
    {
        stream.write(infoId, 0);
        // desc and content are written only when non-null, so new CS_CorpExternInfo(5, null, null)
        // writes just tag 0 holding 5.
        if(desc != null)
            stream.write(desc, 1);
        if(content != null)
            stream.write(content, 2);
    }

    public void readFrom(JceInputStream stream)
    {
        infoId = stream.read(infoId, 0, false);
        desc = stream.readString(1, false);
        content = stream.readString(2, false);
    }

    public int infoId;
    public String desc;
    public String content;
}
