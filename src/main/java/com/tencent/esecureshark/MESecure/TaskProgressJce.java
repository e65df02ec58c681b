/*
 * Holds one progress entry with a UId, a creation time and a description, encoded under tags 0 to
 * 2. Task decodes its tag 13 list with this type as the element.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class TaskProgressJce extends JceStruct {

    public long UId = 0L;
    public long CreateTime = 0L;
    public String Description = "";

    public TaskProgressJce() {
    }

    public TaskProgressJce(long uId, long createTime, String description) {
        UId = uId;
        CreateTime = createTime;
        Description = description;
    }

    public void writeTo(JceOutputStream out) {
        out.write(UId, 0);
        out.write(CreateTime, 1);
        // A null description is left out of the output, so tag 2 is absent.
        if(Description != null)
            out.write(Description, 2);
    }

    public void readFrom(JceInputStream in) {
        UId = in.read(UId, 0, false);
        CreateTime = in.read(CreateTime, 1, false);
        Description = in.readString(2, false);
    }

}
