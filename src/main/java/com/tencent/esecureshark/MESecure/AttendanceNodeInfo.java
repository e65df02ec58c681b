/*
 * Holds an attendance node made of an int id, a name and a list of AttendAPInfo entries, under
 * tags 0, 1 and 2. A null name or list is left out on write. On read, the list is rebuilt against
 * a one-element template shared by all instances.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class AttendanceNodeInfo extends JceStruct {
    public int attendnoteid = 0;
    public String name = "";
    public ArrayList vapinfo = null;

    public AttendanceNodeInfo() {
    }
    public AttendanceNodeInfo(int attendnoteid, String name, ArrayList vapinfo) {
        this.attendnoteid = attendnoteid;
        this.name = name;
        this.vapinfo = vapinfo;
    }
    public void writeTo(JceOutputStream _os) {
        _os.write(this.attendnoteid, 0);
        if (name != null) {
            _os.write(this.name, 1);
        }
        // A null list is not written, so a reader sees tag 2 as absent rather than as an empty
        // list.
        if (vapinfo != null) {
            _os.write(this.vapinfo, 2);
        }
    }
    public void readFrom(JceInputStream _is) {
        this.attendnoteid = _is.read(this.attendnoteid, 0, false);
        this.name = _is.readString(1, false);
        // The single AttendAPInfo in the template tells the reader which element type to decode.
        // The template is built on the first read and then reused by every instance.
        if (cache_vapinfo == null) {
            cache_vapinfo = new ArrayList();
            AttendAPInfo apInfo = new AttendAPInfo();
            cache_vapinfo.add(apInfo);
        }
        this.vapinfo = (ArrayList) _is.read(cache_vapinfo, 2, false);
    }
    static ArrayList cache_vapinfo;
}
