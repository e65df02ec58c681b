/*
 * Carries one page record as a JCE struct: eleven public fields with defaults, a full-argument
 * constructor, and a matched pair of tag-numbered write and read methods. writeTo puts each field
 * under tags 0 to 10, and readFrom pulls the same tags back into the same fields. The two tag
 * lists must stay identical when a field is added or renumbered.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SC_PageInfo extends JceStruct
{
    static int cache_pStatus;
    static int cache_pType;
    public long pageId = 0L;
    public String url = "";
    public String desc = "";
    public long activeTime = 0L;
    public long endTime = 0L;
    public int pType = 0;
    public int pOption = 0;
    public int pStatus = 0;
    public int createUId = 0;
    public long createTime = 0L;
    public String showUrl = "";

    public SC_PageInfo()
    {
    }

    public SC_PageInfo(long pageId, String url, String desc, long activeTime, long endTime, int pType, int pOption, int pStatus, int createUId, long createTime, String showUrl)
    {
        this.pageId = pageId;
        this.url = url;
        this.desc = desc;
        this.activeTime = activeTime;
        this.endTime = endTime;
        this.pType = pType;
        this.pOption = pOption;
        this.pStatus = pStatus;
        this.createUId = createUId;
        this.createTime = createTime;
        this.showUrl = showUrl;
    }

    /**
     * Writes fields in ascending tag order. Numeric fields are always written, even when zero,
     * while a null string field is omitted, so its tag is absent from the output.
     */
    @Override
    public void writeTo(JceOutputStream stream)
    {
        stream.write(this.pageId, 0);
        if (this.url != null)
            stream.write(this.url, 1);
        if (this.desc != null)
            stream.write(this.desc, 2);
        stream.write(this.activeTime, 3);
        stream.write(this.endTime, 4);
        stream.write(this.pType, 5);
        stream.write(this.pOption, 6);
        stream.write(this.pStatus, 7);
        stream.write(this.createUId, 8);
        stream.write(this.createTime, 9);
        if (this.showUrl != null)
            stream.write(this.showUrl, 10);
    }

    @Override
    public void readFrom(JceInputStream stream)
    {
        // Every read here is optional (false), and the field's current value is passed as the
        // fallback, so a missing numeric tag leaves that value in place (0 on a new object).
        this.pageId = stream.read(this.pageId, 0, false);
        this.url = stream.readString(1, false);
        this.desc = stream.readString(2, false);
        this.activeTime = stream.read(this.activeTime, 3, false);
        this.endTime = stream.read(this.endTime, 4, false);
        this.pType = stream.read(this.pType, 5, false);
        this.pOption = stream.read(this.pOption, 6, false);
        this.pStatus = stream.read(this.pStatus, 7, false);
        this.createUId = stream.read(this.createUId, 8, false);
        this.createTime = stream.read(this.createTime, 9, false);
        this.showUrl = stream.readString(10, false);
    }
}
