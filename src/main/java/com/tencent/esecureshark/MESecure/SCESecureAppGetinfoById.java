/*
 * Encodes and decodes a JCE struct with fourteen fields at tags 0 to 13: a ReturnValue, a list of
 * strings, several strings, three numbers, a list of longs and three more strings. writeTo emits
 * them in tag order, skipping only null references, and readFrom reads the same tags in the same
 * order as optional fields. Lists are rebuilt from static prototypes whose sample element fixes
 * the element type.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SCESecureAppGetinfoById extends JceStruct
{
    static ReturnValue cache_retVal;
    static ArrayList cache_picpath;
    static int cache_installflag;
    static ArrayList cache_sortId;
    public ReturnValue retVal = null;
    public ArrayList picpath = null;
    /**
     * String fields start as empty strings rather than null, so a new instance writes them; a
     * no-arg instance writes tags 2 to 9 and 11 to 13, but not 0, 1 or 10.
     */
    public String description = "";
    public String name = "";
    public String icon = "";
    public String path = "";
    public String summary = "";
    public long score = 0L;
    public long downloadtimes = 0L;
    public int installflag = 0;
    public ArrayList sortId = null;
    public String sortname = "";
    public String welcome = "";
    public String appalias = "";

    public SCESecureAppGetinfoById()
    {
    }

    /**
     * Arguments are stored as given, in tag order 0 to 13; passing null for a string or list drops
     * that tag from the output of writeTo.
     */
    public SCESecureAppGetinfoById(ReturnValue returnvalue, ArrayList picpath, String description, String name, String icon, String path, String summary, 
            long score, long downloadtimes, int installflag, ArrayList sortId, String sortname, String welcome, String appalias)
    {
        retVal = returnvalue;
        this.picpath = picpath;
        this.description = description;
        this.name = name;
        this.icon = icon;
        this.path = path;
        this.summary = summary;
        this.score = score;
        this.downloadtimes = downloadtimes;
        this.installflag = installflag;
        this.sortId = sortId;
        this.sortname = sortname;
        this.welcome = welcome;
        this.appalias = appalias;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        if (retVal != null)
            jceoutputstream.write(retVal, 0);
        if (picpath != null)
            jceoutputstream.write(picpath, 1);
        if (description != null)
            jceoutputstream.write(description, 2);
        if (name != null)
            jceoutputstream.write(name, 3);
        if (icon != null)
            jceoutputstream.write(icon, 4);
        if (path != null)
            jceoutputstream.write(path, 5);
        if (summary != null)
            jceoutputstream.write(summary, 6);
        // score, downloadtimes and installflag are primitives and are written on every call, even
        // when zero.
        jceoutputstream.write(score, 7);
        jceoutputstream.write(downloadtimes, 8);
        jceoutputstream.write(installflag, 9);
        if (sortId != null)
            jceoutputstream.write(sortId, 10);
        if (sortname != null)
            jceoutputstream.write(sortname, 11);
        if (welcome != null)
            jceoutputstream.write(welcome, 12);
        if (appalias != null)
            jceoutputstream.write(appalias, 13);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        if (cache_retVal == null)
            cache_retVal = new ReturnValue();
        retVal = (ReturnValue) jceinputstream.read(cache_retVal, 0, false);
        // sample elements tell the decoder each list's element type
        if (cache_picpath == null)
        {
            cache_picpath = new ArrayList();
            // A String sample makes tag 1 decode as a list of strings.
            cache_picpath.add("");
        }
        picpath = (ArrayList) jceinputstream.read(cache_picpath, 1, false);
        // readString takes no default value, unlike the numeric reads below, which pass the
        // field's current value.
        description = jceinputstream.readString(2, false);
        name = jceinputstream.readString(3, false);
        icon = jceinputstream.readString(4, false);
        path = jceinputstream.readString(5, false);
        summary = jceinputstream.readString(6, false);
        score = jceinputstream.read(score, 7, false);
        downloadtimes = jceinputstream.read(downloadtimes, 8, false);
        installflag = jceinputstream.read(installflag, 9, false);
        if (cache_sortId == null)
        {
            cache_sortId = new ArrayList();
            // A boxed Long sample makes tag 10 decode as a list of Long values.
            Long sampleSortId = Long.valueOf(0L);
            cache_sortId.add(sampleSortId);
        }
        sortId = (ArrayList) jceinputstream.read(cache_sortId, 10, false);
        sortname = jceinputstream.readString(11, false);
        welcome = jceinputstream.readString(12, false);
        appalias = jceinputstream.readString(13, false);
    }
}
