/*
 * Updates one attendance node as a JCE struct: comInput on tag 0, attendnoteid on tag 1, name on
 * tag 2 and the raw list vapinfo on tag 3. writeTo writes the int on every call but each object
 * field only when non-null. readFrom reads all four as optional, in the same tag order.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * 更新考勤节点
 */
public final class CSESecureAttendanceNodeUpdate extends JceStruct
{
    static CommonInput cachedComInput;
    static ArrayList cachedVapinfo;

public CommonInput comInput;
    public int attendnoteid;
    public String name;
    public ArrayList vapinfo;

    public CSESecureAttendanceNodeUpdate()
    {
        this.comInput = null;
        this.attendnoteid = 0;
        // name defaults to an empty string, so a default-built instance still writes tag 2.
        // vapinfo defaults to null and is left out.
        this.name = "";
        this.vapinfo = null;
    }

    public CSESecureAttendanceNodeUpdate(CommonInput comInput, int attendnoteid, String name, ArrayList vapinfo)
    {
        this.comInput = null;
        this.attendnoteid = 0;
        this.name = "";
        this.vapinfo = null;
        this.comInput = comInput;
        this.attendnoteid = attendnoteid;
        this.name = name;
        this.vapinfo = vapinfo;
    }

    public void writeTo(JceOutputStream jceOutputStream)
    {
        if (this.comInput != null) {
            jceOutputStream.write(this.comInput, 0);
        }
        jceOutputStream.write(this.attendnoteid, 1);
        if (this.name != null) {
            jceOutputStream.write(this.name, 2);
        }
        if (this.vapinfo != null) {
            jceOutputStream.write(this.vapinfo, 3);
        }
    }

    public void readFrom(JceInputStream jceInputStream)
    {
        if (cachedComInput == null) {
            cachedComInput = new CommonInput();
        }
        this.comInput = ((CommonInput)jceInputStream.read(cachedComInput, 0, false));
        this.attendnoteid = jceInputStream.read(this.attendnoteid, 1, false);
        this.name = jceInputStream.readString(2, false);
        // The shared list holds one AttendAPInfo as the element type the stream should decode for
        // tag 3; it is built on the first read and reused after that.
        if (cachedVapinfo == null)
        {
            cachedVapinfo = new ArrayList();
            AttendAPInfo localAttendAPInfo = new AttendAPInfo();
            cachedVapinfo.add(localAttendAPInfo);
        }
        this.vapinfo = ((ArrayList)jceInputStream.read(cachedVapinfo, 3, false));
    }
}
