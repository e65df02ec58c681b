/*
 * Adds or updates staff attendance configuration entries as a JCE struct, with comInput on tag 0
 * and the raw list vstaffattendcfg on tag 1. writeTo omits whichever field is null, and readFrom
 * reads both as optional.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * 添加/修改 员工配置
 */
public final class CSESecureAttendanceStaffCfgUpdate extends JceStruct
{
    static CommonInput cachedComInput;
    static ArrayList cachedVstaffattendcfg;

public CommonInput comInput;
    public ArrayList vstaffattendcfg;

    public CSESecureAttendanceStaffCfgUpdate()
    {
        this.comInput = null;
        this.vstaffattendcfg = null;
    }

    public CSESecureAttendanceStaffCfgUpdate(CommonInput comInput, ArrayList vstaffattendcfg)
    {
        this.comInput = null;
        this.vstaffattendcfg = null;
        this.comInput = comInput;
        this.vstaffattendcfg = vstaffattendcfg;
    }

    public void writeTo(JceOutputStream jceOutputStream)
    {
        if (this.comInput != null) {
            jceOutputStream.write(this.comInput, 0);
        }
        // A null list writes nothing for tag 1, while an empty but non-null list is still written.
        if (this.vstaffattendcfg != null) {
            jceOutputStream.write(this.vstaffattendcfg, 1);
        }
    }

    public void readFrom(JceInputStream jceInputStream)
    {
        if (cachedComInput == null) {
            cachedComInput = new CommonInput();
        }
        this.comInput = ((CommonInput)jceInputStream.read(cachedComInput, 0, false));
        // The list read needs a sample element, so the shared cache holds one AttendStaffCfgInfo.
        // It is built on the first read and tells the stream how to decode each entry of tag 1.
        if (cachedVstaffattendcfg == null)
        {
            cachedVstaffattendcfg = new ArrayList();
            AttendStaffCfgInfo localAttendStaffCfgInfo = new AttendStaffCfgInfo();
            cachedVstaffattendcfg.add(localAttendStaffCfgInfo);
        }
        this.vstaffattendcfg = ((ArrayList)jceInputStream.read(cachedVstaffattendcfg, 1, false));
    }
}
