/*
 * Holds a file's md5 string (tag 0) and file name (tag 1) as a JCE struct. Each string is written
 * only when non-null, and readFrom turns an absent tag into null.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DTU_File_Upload extends JceStruct
{
    public String md5;
    public String fName;

    public DTU_File_Upload()
    {
        md5 = "";
        fName = "";
    }

    public DTU_File_Upload(String md5, String fName)
    {
        this.md5 = "";
        this.fName = "";
        this.md5 = md5;
        this.fName = fName;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        if (md5 != null)
        {
            jceoutputstream.write(md5, 0);
        }
        if (fName != null)
        {
            jceoutputstream.write(fName, 1);
        }
    }

    /**
     * readString has no default, so a missing tag sets the field to null rather than "".
     */
    public void readFrom(JceInputStream jceinputstream)
    {
        md5 = jceinputstream.readString(0, false);
        fName = jceinputstream.readString(1, false);
    }
}
