/*
 * Holds the details of one shared file and maps them to JCE tags 0 to 7. These are its id, name,
 * size, type, upload time, cid, uid and path. SC_WXShareInfo decodes its file list as elements of
 * this type.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SC_WXShare_File_ForShow extends JceStruct {
    public long fid = 0L;
    public String fName = "";
    /**
     * Stored as a long, while uploadTime is an int.
     */
    public long fSize = 0L;
    public int fType = 0;
    public int uploadTime = 0;
    public int cid = 0;
    public int uid = 0;
    public String fPath = "";

    public SC_WXShare_File_ForShow() {
    }

    public SC_WXShare_File_ForShow(long fid, String fName, long fSize, int fType, int uploadTime, int cid, int uid, String fPath) {
        this.fid = fid;
        this.fName = fName;
        this.fSize = fSize;
        this.fType = fType;
        this.uploadTime = uploadTime;
        this.cid = cid;
        this.uid = uid;
        this.fPath = fPath;
    }

    /**
     * Only fName and fPath may be omitted. With both null, the output holds tags 0 and 2 to 6.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.fid, 0);
        if (null != this.fName) {
            jceOutputStream.write(this.fName, 1);
        }
        jceOutputStream.write(this.fSize, 2);
        jceOutputStream.write(this.fType, 3);
        jceOutputStream.write(this.uploadTime, 4);
        jceOutputStream.write(this.cid, 5);
        jceOutputStream.write(this.uid, 6);
        if (null != this.fPath) {
            jceOutputStream.write(this.fPath, 7);
        }
    }

    /**
     * Reads the tags in the order writeTo wrote them, and none of them is required.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.fid = jceInputStream.read(this.fid, 0, false);
        this.fName = jceInputStream.readString(1, false);
        this.fSize = jceInputStream.read(this.fSize, 2, false);
        this.fType = jceInputStream.read(this.fType, 3, false);
        this.uploadTime = jceInputStream.read(this.uploadTime, 4, false);
        this.cid = jceInputStream.read(this.cid, 5, false);
        this.uid = jceInputStream.read(this.uid, 6, false);
        this.fPath = jceInputStream.readString(7, false);
    }

}
