/*
 * Carries file metadata: a long id and size, an int type, upload time and two int ids, plus name
 * and path strings, at JCE tags 0 to 7. writeTo writes every numeric field and writes the strings
 * only when non-null; readFrom reads the tags in the same order with required false.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DGD_File_ForShow extends JceStruct
{

    public DGD_File_ForShow()
    {
        fid = 0L;
        fName = "";
        fSize = 0L;
        fType = 0;
        uploadTime = 0;
        cid = 0;
        uid = 0;
        fPath = "";
    }

    public DGD_File_ForShow(long fid, String fName, long fSize, int fType, int uploadTime, int cid, int uid, 
            String fPath)
    {
        this.fid = 0L;
        this.fName = "";
        this.fSize = 0L;
        this.fType = 0;
        this.uploadTime = 0;
        this.cid = 0;
        this.uid = 0;
        this.fPath = "";
        this.fid = fid;
        this.fName = fName;
        this.fSize = fSize;
        this.fType = fType;
        this.uploadTime = uploadTime;
        this.cid = cid;
        this.uid = uid;
        this.fPath = fPath;
    }

    public void writeTo(JceOutputStream stream)
    {
        stream.write(fid, 0);
        // Strings occupy tags 1 and 7, so a null fName leaves a gap between tags 0 and 2 on the
        // wire.
        if(fName != null)
            stream.write(fName, 1);
        stream.write(fSize, 2);
        stream.write(fType, 3);
        stream.write(uploadTime, 4);
        stream.write(cid, 5);
        stream.write(uid, 6);
        if(fPath != null)
            stream.write(fPath, 7);
    }

    public void readFrom(JceInputStream stream)
    {
        // fid and fSize are read as longs and the rest as ints, matching the types written; a
        // missing numeric tag keeps the current value.
        fid = stream.read(fid, 0, false);
        fName = stream.readString(1, false);
        fSize = stream.read(fSize, 2, false);
        fType = stream.read(fType, 3, false);
        uploadTime = stream.read(uploadTime, 4, false);
        cid = stream.read(cid, 5, false);
        uid = stream.read(uid, 6, false);
        fPath = stream.readString(7, false);
    }

    public long fid;
    public String fName;
    public long fSize;
    public int fType;
    public int uploadTime;
    public int cid;
    public int uid;
    public String fPath;
}
