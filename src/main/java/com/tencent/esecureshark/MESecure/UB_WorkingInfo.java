/*
 * Holds three strings, type, desc and info, encoded under tags 0, 1 and 2. Unlike the other
 * records here, it has no numeric fields.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UB_WorkingInfo extends JceStruct {

    public String type = "";
    public String desc = "";
    public String info = "";

    public UB_WorkingInfo() {
    }

    public UB_WorkingInfo(String type, String desc, String info) {
        this.type = type;
        this.desc = desc;
        this.info = info;
    }

    /**
     * Each string is written only when it is non-null. All three tags may therefore be absent, in
     * which case nothing is written.
     */
    public void writeTo(JceOutputStream out) {
        if(type != null)
            out.write(type, 0);
        if(desc != null)
            out.write(desc, 1);
        if(info != null)
            out.write(info, 2);
    }

    public void readFrom(JceInputStream in) {
        type = in.readString(0, false);
        desc = in.readString(1, false);
        info = in.readString(2, false);
    }

}
