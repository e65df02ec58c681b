/*
 * Sends a batch of offline attendance entries as a JCE struct, with comInput on tag 0 and the raw
 * list vAttendanceInfo on tag 1. writeTo skips either field when it is null, and readFrom reads
 * both as optional.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * 增加离线考勤数据
 */
public final class CSESecureAttendanceAddOffline extends JceStruct
{
    static CommonInput cachedComInput;
    static ArrayList cachedVAttendanceInfo;

public CommonInput comInput;
    public ArrayList vAttendanceInfo;

    public CSESecureAttendanceAddOffline()
    {
        this.comInput = null;
        this.vAttendanceInfo = null;
    }

    public CSESecureAttendanceAddOffline(CommonInput comInput, ArrayList vAttendanceInfo)
    {
        this.comInput = null;
        this.vAttendanceInfo = null;
        this.comInput = comInput;
        this.vAttendanceInfo = vAttendanceInfo;
    }

    public void writeTo(JceOutputStream jceOutputStream)
    {
        if (this.comInput != null) {
            jceOutputStream.write(this.comInput, 0);
        }
        if (this.vAttendanceInfo != null) {
            jceOutputStream.write(this.vAttendanceInfo, 1);
        }
    }

    public void readFrom(JceInputStream jceInputStream)
    {
        if (cachedComInput == null) {
            cachedComInput = new CommonInput();
        }
        this.comInput = ((CommonInput)jceInputStream.read(cachedComInput, 0, false));
        // A JCE list read needs a sample element to know what to decode, so the shared cache holds
        // one OffLineAttendanceInfo. The sample is a type template, not data.
        if (cachedVAttendanceInfo == null)
        {
            cachedVAttendanceInfo = new ArrayList();
            OffLineAttendanceInfo localOffLineAttendanceInfo = new OffLineAttendanceInfo();
            cachedVAttendanceInfo.add(localOffLineAttendanceInfo);
        }
        // Because the list is a raw ArrayList, its elements come back typed as Object.
        this.vAttendanceInfo = ((ArrayList)jceInputStream.read(cachedVAttendanceInfo, 1, false));
    }
}
