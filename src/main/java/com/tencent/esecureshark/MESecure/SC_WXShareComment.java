/*
 * Represents one comment on a share and maps it to JCE tags 0 to 8. It holds the author and target
 * user ids, time, type and display strings. writeTo and readFrom must agree on every tag. The four
 * strings are the only fields that may be absent on the wire.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SC_WXShareComment extends JceStruct {
    public long commId = 0L;
    public String content = "";
    public int srcUId = 0;
    public int targetUId = 0;
    public long commTime = 0L;
    public int commType = 0;
    public String wxId = "";
    public String name = "";
    public String portrait = "";

    public SC_WXShareComment() {
    }

    /**
     * Keeps the arguments as given, including nulls, which writeTo then leaves out.
     */
    public SC_WXShareComment(long commId, String content, int srcUId, int targetUId, long commTime, int commType, String wxId, String name, String portrait) {
        this.commId = commId;
        this.content = content;
        this.srcUId = srcUId;
        this.targetUId = targetUId;
        this.commTime = commTime;
        this.commType = commType;
        this.wxId = wxId;
        this.name = name;
        this.portrait = portrait;
    }

    /**
     * For example, a comment with wxId, name and portrait all null writes only tags 0 to 5.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.commId, 0);
        if (null != this.content) {
            jceOutputStream.write(this.content, 1);
        }
        jceOutputStream.write(this.srcUId, 2);
        jceOutputStream.write(this.targetUId, 3);
        jceOutputStream.write(this.commTime, 4);
        jceOutputStream.write(this.commType, 5);
        if (null != this.wxId) {
            jceOutputStream.write(this.wxId, 6);
        }
        if (null != this.name) {
            jceOutputStream.write(this.name, 7);
        }
        if (null != this.portrait) {
            jceOutputStream.write(this.portrait, 8);
        }
    }

    static int cache_commType = 0;

    /**
     * Each read is optional, so a message lacking tags 6 to 8 still decodes. Numeric fields
     * without a tag keep their previous values.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.commId = jceInputStream.read(this.commId, 0, false);
        this.content = jceInputStream.readString(1, false);
        this.srcUId = jceInputStream.read(this.srcUId, 2, false);
        this.targetUId = jceInputStream.read(this.targetUId, 3, false);
        this.commTime = jceInputStream.read(this.commTime, 4, false);
        this.commType = jceInputStream.read(this.commType, 5, false);
        this.wxId = jceInputStream.readString(6, false);
        this.name = jceInputStream.readString(7, false);
        this.portrait = jceInputStream.readString(8, false);
    }
}
