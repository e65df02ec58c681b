/*
 * Encodes a record of three longs and a name at JCE tags 0 to 3 and decodes it from the same tags.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CommonObject extends JceStruct
{

    public CommonObject()
    {
        id = 0L;
        createtime = 0L;
        uid = 0L;
        name = "";
    }

    public CommonObject(long id, long createtime, long uid, String name)
    {
        this.id = 0L;
        this.createtime = 0L;
        this.uid = 0L;
        this.name = "";
        this.id = id;
        this.createtime = createtime;
        this.uid = uid;
        this.name = name;
    }

    public void writeTo(JceOutputStream stream)
    {
        stream.write(id, 0);
        stream.write(createtime, 1);
        stream.write(uid, 2);
        // A null name is not written, so a decoded copy sees no tag 3; readFrom requests it with
        // required false, which avoids an exception.
        if(name != null)
            stream.write(name, 3);
    }

    public void readFrom(JceInputStream stream)
    {
        // Reads follow ascending tags, matching the order writeTo uses.
        id = stream.read(id, 0, false);
        createtime = stream.read(createtime, 1, false);
        uid = stream.read(uid, 2, false);
        name = stream.readString(3, false);
    }

    public long id;
    public long createtime;
    public long uid;
    public String name;
}
