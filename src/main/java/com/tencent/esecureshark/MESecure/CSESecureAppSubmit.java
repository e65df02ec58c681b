/*
 * Serializes fifteen fields on JCE tags 0 to 14: a CommonInput, several Strings, the longs iconid
 * and category, the ints authorityway and type, and picid, a list of longs. writeTo walks the
 * fields in tag order, skipping each null reference and always writing the four primitives.
 * readFrom walks the same order and reads every tag as optional. Two static prototypes,
 * cache_comInput and cache_picid, are created lazily on the first read and shared by all
 * instances; they tell the stream what type to decode for tags 0 and 10.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CSESecureAppSubmit extends JceStruct
{

    public CSESecureAppSubmit()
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
        welcome = "";
        packagename = "";
        type = 0;
        appalias = "";
    }

    /**
     * Every field is first set to its default and then to its argument. Passing null for a String
     * or for picid therefore leaves that field null rather than empty, and writeTo will then omit
     * its tag. The picid list is stored by reference.
     */
    public CSESecureAppSubmit(CommonInput commonInput, String name, long iconid, String path, String summary, long category, String version, 
            int authorityway, String payway, String description, ArrayList picid, String welcome, String packagename, 
            int type, String appalias)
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
        this.welcome = "";
        this.packagename = "";
        this.type = 0;
        this.appalias = "";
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
        this.welcome = welcome;
        this.packagename = packagename;
        this.type = type;
        this.appalias = appalias;
    }

    public void writeTo(JceOutputStream stream)
    {
        if(comInput != null)
            stream.write(comInput, 0);
        if(name != null)
            stream.write(name, 1);
        // iconid is written even when 0. For example, name null with iconid 0 emits tag 2 but no
        // tag 1.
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
        // A null picid omits tag 10, whereas an empty list is still written under tag 10 with size
        // 0.
        if(picid != null)
            stream.write(picid, 10);
        if(welcome != null)
            stream.write(welcome, 11);
        if(packagename != null)
            stream.write(packagename, 12);
        stream.write(type, 13);
        if(appalias != null)
            stream.write(appalias, 14);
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
        if(cache_picid == null)
        {
            // Sample element tells the reader the list holds longs
            cache_picid = new ArrayList();
            Long samplePicId = Long.valueOf(0L);
            cache_picid.add(samplePicId);
        }
        // picid is decoded against the cache_picid prototype, and the returned list is cast to the
        // raw ArrayList type.
        picid = (ArrayList)stream.read(cache_picid, 10, false);
        welcome = stream.readString(11, false);
        packagename = stream.readString(12, false);
        type = stream.read(type, 13, false);
        // readFrom reads tags in ascending order, matching writeTo, so appalias on tag 14 comes
        // last on both paths.
        appalias = stream.readString(14, false);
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
    public String welcome;
    public String packagename;
    public int type;
    public String appalias;
    static int cache_authorityway;
    static CommonInput cache_comInput;
    static ArrayList cache_picid;
    static int cache_type;
}
