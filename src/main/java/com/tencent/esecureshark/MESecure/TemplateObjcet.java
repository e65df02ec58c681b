/*
 * A small record with an id, a name and text content, encoded as JCE tags 0, 1 and 2.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class TemplateObjcet extends JceStruct {
    public long id = 0L;
    public String name = "";
    public String content = "";

    public TemplateObjcet() {
    }

    public TemplateObjcet(long id, String name, String content) {
        this.id = id;
        this.name = name;
        this.content = content;
    }

    /**
     * The id is always written, while a null name or content drops tag 1 or tag 2.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.id, 0);
        if (null != this.name) {
            jceOutputStream.write(this.name, 1);
        }
        if (null != this.content) {
            jceOutputStream.write(this.content, 2);
        }
    }

    /**
     * All three tags are optional, so a message without tag 0 leaves id unchanged.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.id = jceInputStream.read(this.id, 0, false);
        this.name = jceInputStream.readString(1, false);
        this.content = jceInputStream.readString(2, false);
    }

}
