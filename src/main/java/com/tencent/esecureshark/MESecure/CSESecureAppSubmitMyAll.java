/*
 * Serializes eleven fields on JCE tags 0 to 10: a CommonInput, Strings for name, path, summary,
 * version, payway and description, the longs iconid and category, the int authorityway, and picid,
 * a list of longs. writeTo goes in ascending tag order, omitting any null reference and always
 * writing the three primitives. readFrom reads the same tags in the same order, each as optional.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CSESecureAppSubmitMyAll extends JceStruct
{

    public CSESecureAppSubmitMyAll()
    {
        comInput = null;
        name = "";
        iconid = 0L;
        path = "";
        summary = "";
        category = 0L;
        version = "";
        authorityway = 0;
        payway = "";
        description = "";
        picid = null;
    }

    /**
     * Arguments overwrite the defaults set just before, so a null String or picid argument stays
     * null and its tag is later omitted. picid keeps the caller's list reference.
     */
    public CSESecureAppSubmitMyAll(CommonInput commonInput, String name, long iconid, String path, String summary, long category, 
            String version, int authorityway, String payway, String description, ArrayList picid)
    {
        comInput = null;
        this.name = "";
        this.iconid = 0L;
        this.path = "";
        this.summary = "";
        this.category = 0L;
        this.version = "";
        this.authorityway = 0;
        this.payway = "";
        this.description = "";
        this.picid = null;
        comInput = commonInput;
        this.name = name;
        this.iconid = iconid;
        this.path = path;
        this.summary = summary;
        this.category = category;
        this.version = version;
        this.authorityway = authorityway;
        this.payway = payway;
        this.description = description;
        this.picid = picid;
    }

    public void writeTo(JceOutputStream stream)
    {
        if(comInput != null)
            stream.write(comInput, 0);
        if(name != null)
            stream.write(name, 1);
        // Primitives are written even at 0, so tags 2, 5 and 7 are always present in the output.
        stream.write(iconid, 2);
        if(path != null)
            stream.write(path, 3);
        if(summary != null)
            stream.write(summary, 4);
        stream.write(category, 5);
        if(version != null)
            stream.write(version, 6);
        stream.write(authorityway, 7);
        if(payway != null)
            stream.write(payway, 8);
        if(description != null)
            stream.write(description, 9);
        if(picid != null)
            stream.write(picid, 10);
    }

    public void readFrom(JceInputStream stream)
    {
        if(cache_comInput == null)
            cache_comInput = new CommonInput();
        comInput = (CommonInput)stream.read(cache_comInput, 0, false);
        name = stream.readString(1, false);
        iconid = stream.read(iconid, 2, false);
        path = stream.readString(3, false);
        summary = stream.readString(4, false);
        category = stream.read(category, 5, false);
        version = stream.readString(6, false);
        authorityway = stream.read(authorityway, 7, false);
        payway = stream.readString(8, false);
        description = stream.readString(9, false);
        // cache_picid is a static prototype built on the first readFrom of any instance and reused
        // afterwards.
        if(cache_picid == null)
        {
            // Sample element tells the reader the list holds longs
            cache_picid = new ArrayList();
            Long samplePicId = Long.valueOf(0L);
            cache_picid.add(samplePicId);
        }
        // picid is the last tag, and its element type comes from the Long placed in cache_picid.
        picid = (ArrayList)stream.read(cache_picid, 10, false);
    }

    public CommonInput comInput;
    public String name;
    public long iconid;
    public String path;
    public String summary;
    public long category;
    public String version;
    public int authorityway;
    public String payway;
    public String description;
    public ArrayList picid;
    static int cache_authorityway;
    static CommonInput cache_comInput;
    static ArrayList cache_picid;
}
