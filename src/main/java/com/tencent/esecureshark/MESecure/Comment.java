/*
 * Represents one comment record as seven JCE fields at tags 0 to 6 in declaration order; writeTo
 * and readFrom walk the same tag sequence, and Content, the only reference field, is the only one
 * that can be left out on write.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class Comment extends JceStruct
{

    public Comment()
    {
        Id = 0L;
        Time = 0L;
        UId = 0L;
        Content = "";
        ParentId = 0L;
        ChildrenFlag = 0;
        TimeStamp = 0L;
    }

    /**
     * The zero defaults are replaced at once by the arguments; only Content can end up null.
     */
    public Comment(long id, long time, long uid, String content, long parentId, 
            int childrenFlag, long timeStamp)
    {
        Id = 0L;
        Time = 0L;
        UId = 0L;
        Content = "";
        ParentId = 0L;
        ChildrenFlag = 0;
        TimeStamp = 0L;
        Id = id;
        Time = time;
        UId = uid;
        Content = content;
        ParentId = parentId;
        ChildrenFlag = childrenFlag;
        TimeStamp = timeStamp;
    }

    public void writeTo(JceOutputStream stream)
    {
        stream.write(Id, 0);
        stream.write(Time, 1);
        stream.write(UId, 2);
        // With Content null the stream carries tags 0, 1, 2, 4, 5 and 6, so reading must tolerate
        // the gap at 3.
        if(Content != null)
            stream.write(Content, 3);
        stream.write(ParentId, 4);
        stream.write(ChildrenFlag, 5);
        stream.write(TimeStamp, 6);
    }

    public void readFrom(JceInputStream stream)
    {
        // Each primitive read passes the current field as its default with required false, so a
        // missing tag keeps the existing value.
        Id = stream.read(Id, 0, false);
        Time = stream.read(Time, 1, false);
        UId = stream.read(UId, 2, false);
        Content = stream.readString(3, false);
        ParentId = stream.read(ParentId, 4, false);
        ChildrenFlag = stream.read(ChildrenFlag, 5, false);
        TimeStamp = stream.read(TimeStamp, 6, false);
    }

    public long Id;
    public long Time;
    public long UId;
    public String Content;
    public long ParentId;
    public int ChildrenFlag;
    public long TimeStamp;
}
