/*
 * Pairs a category id with its display name as a JCE struct; writeTo emits sortid on tag 0 and
 * name on tag 1 unless name is null, and readFrom reads both back.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AppSort extends JceStruct {

    public long sortid = 0;

    public String name = "";

    public AppSort() {
    }

    public AppSort(long sortid, String name) {
        this.sortid = sortid;
        this.name = name;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.sortid, 0);
        if (null != this.name) {
            _os.write(this.name, 1);
        }
    }

    public void readFrom(JceInputStream _is) {
        this.sortid = _is.read(this.sortid, 0, false);
        this.name = _is.readString(1, false);
    }
}
