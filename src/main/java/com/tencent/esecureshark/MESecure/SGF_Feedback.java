/*
 * Holds one feedback entry as a JCE struct, serialising its ten fields under tags 0 to 9 in
 * writeTo and restoring them from the same tags in readFrom. The two methods must give each field
 * the same tag; a mismatch would load a value into the wrong field or drop it.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SGF_Feedback extends JceStruct
{
    public String devId = "";
    public int corpId = 0;
    public int userId = 0;
    public String type = "";
    public String content = "";
    public long feedTime = 0L;
    public int feedStatus = 0;
    public String uName = "";
    public String uMobile = "";
    public String cName = "";

    public SGF_Feedback()
    {
    }

    public SGF_Feedback(String devId, int corpId, int userId, String type, String content, long feedTime, int feedStatus, String uName, String uMobile, String cName)
    {
        this.devId = devId;
        this.corpId = corpId;
        this.userId = userId;
        this.type = type;
        this.content = content;
        this.feedTime = feedTime;
        this.feedStatus = feedStatus;
        this.uName = uName;
        this.uMobile = uMobile;
        this.cName = cName;
    }

    /**
     * String fields are written only when non-null, so a null devId, type, content, uName, uMobile
     * or cName leaves its tag out; the int and long fields are always written.
     */
    @Override
    public void writeTo(JceOutputStream stream)
    {
        if (this.devId != null)
            stream.write(this.devId, 0);
        stream.write(this.corpId, 1);
        stream.write(this.userId, 2);
        if (this.type != null)
            stream.write(this.type, 3);
        if (this.content != null)
            stream.write(this.content, 4);
        stream.write(this.feedTime, 5);
        stream.write(this.feedStatus, 6);
        if (this.uName != null)
            stream.write(this.uName, 7);
        if (this.uMobile != null)
            stream.write(this.uMobile, 8);
        if (this.cName != null)
            stream.write(this.cName, 9);
    }

    @Override
    public void readFrom(JceInputStream stream)
    {
        // Strings are read without a fallback, unlike the numeric reads below, which pass the
        // current field value to keep when their tag is missing.
        this.devId = stream.readString(0, false);
        this.corpId = stream.read(this.corpId, 1, false);
        this.userId = stream.read(this.userId, 2, false);
        this.type = stream.readString(3, false);
        this.content = stream.readString(4, false);
        this.feedTime = stream.read(this.feedTime, 5, false);
        this.feedStatus = stream.read(this.feedStatus, 6, false);
        this.uName = stream.readString(7, false);
        this.uMobile = stream.readString(8, false);
        this.cName = stream.readString(9, false);
    }
}
