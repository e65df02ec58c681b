/*
 * Encodes ten fields at tags 0 to 9 as a JCE struct: longs fid, fSize and parentDocId, five ints,
 * and the fName and fPath strings, read back in the same tag order.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DGFI_File_ForShow extends JceStruct {
    static int cache_shareflag = 0;
    public long fid = 0L;
    public String fName = "";
    public long fSize = 0L;
    public int fType = 0;
    /**
     * uploadTime is declared int, so it travels as an int at tag 4, whereas fid, fSize and
     * parentDocId are longs.
     */
    public int uploadTime = 0;
    public int cid = 0;
    public int uid = 0;
    public String fPath = "";
    public long parentDocId = 0L;
    public int shareflag = 0;

    public DGFI_File_ForShow() {
    }

    public DGFI_File_ForShow(long fid, String fName, long fSize, int fType, int uploadTime, int cid, int uid, String fPath,
                             long parentDocId, int shareflag) {
        this.fid = fid;
        this.fName = fName;
        this.fSize = fSize;
        this.fType = fType;
        this.uploadTime = uploadTime;
        this.cid = cid;
        this.uid = uid;
        this.fPath = fPath;
        this.parentDocId = parentDocId;
        this.shareflag = shareflag;
    }

    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.write(fid, 0);
        // Only fName and fPath are null-guarded; every other tag appears in the output on each
        // call, zero values included.
        if (fName != null)
            jceoutputstream.write(fName, 1);
        jceoutputstream.write(fSize, 2);
        jceoutputstream.write(fType, 3);
        jceoutputstream.write(uploadTime, 4);
        jceoutputstream.write(cid, 5);
        jceoutputstream.write(uid, 6);
        if (fPath != null)
            jceoutputstream.write(fPath, 7);
        jceoutputstream.write(parentDocId, 8);
        jceoutputstream.write(shareflag, 9);
    }

    public void readFrom(JceInputStream jceinputstream) {
        fid = jceinputstream.read(fid, 0, false);
        // The numeric reads pass the current field as the default, so a missing tag keeps the
        // constructor or earlier value; for example an absent tag 2 leaves fSize at 0 on a fresh
        // instance.
        fName = jceinputstream.readString(1, false);
        fSize = jceinputstream.read(fSize, 2, false);
        fType = jceinputstream.read(fType, 3, false);
        uploadTime = jceinputstream.read(uploadTime, 4, false);
        cid = jceinputstream.read(cid, 5, false);
        uid = jceinputstream.read(uid, 6, false);
        fPath = jceinputstream.readString(7, false);
        parentDocId = jceinputstream.read(parentDocId, 8, false);
        shareflag = jceinputstream.read(shareflag, 9, false);
    }
}
