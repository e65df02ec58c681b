/*
 * Holds md5, a long fileId, fPath and newName at tags 0 to 3, with the three strings written only
 * when non-null.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DTU_File_Result extends JceStruct {
    public String md5 = "";
    public long fileId = 0L;
    public String fPath = "";
    public String newName = "";

    public DTU_File_Result() {
    }

    public DTU_File_Result(String md5, long fileId, String fPath, String newName) {
        this.md5 = md5;
        this.fileId = fileId;
        this.fPath = fPath;
        this.newName = newName;
    }

    public void writeTo(JceOutputStream jceoutputstream) {
        if (md5 != null)
            jceoutputstream.write(md5, 0);
        // fileId is always written, so a zero id still appears at tag 1 in the output.
        jceoutputstream.write(fileId, 1);
        if (fPath != null)
            jceoutputstream.write(fPath, 2);
        if (newName != null)
            jceoutputstream.write(newName, 3);
    }

    public void readFrom(JceInputStream jceinputstream) {
        // Reads go in ascending tag order, the same order writeTo uses.
        md5 = jceinputstream.readString(0, false);
        fileId = jceinputstream.read(fileId, 1, false);
        fPath = jceinputstream.readString(2, false);
        newName = jceinputstream.readString(3, false);
    }
}
