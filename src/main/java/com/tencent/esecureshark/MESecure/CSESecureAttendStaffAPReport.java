/*
 * Serializes a CommonInput (tag 0), an int askId (tag 1) and vapinfo, a list of AttendAPInfo
 * structs (tag 2). writeTo skips null references. readFrom decodes the list against a static
 * prototype list that is built on first use and shared by all instances.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CSESecureAttendStaffAPReport extends JceStruct
{

    public CSESecureAttendStaffAPReport()
    {
        comInput = null;
        askId = 0;
        vapinfo = null;
    }

    /**
     * vapinfo keeps the caller's list reference, so later changes to that list show up in the next
     * writeTo.
     */
    public CSESecureAttendStaffAPReport(CommonInput commonInput, int askId, ArrayList vapinfo)
    {
        comInput = null;
        this.askId = 0;
        this.vapinfo = null;
        comInput = commonInput;
        this.askId = askId;
        this.vapinfo = vapinfo;
    }

    public void writeTo(JceOutputStream stream)
    {
        if(comInput != null)
            stream.write(comInput, 0);
        stream.write(askId, 1);
        // A null vapinfo omits tag 2, while an empty list is still written with size 0.
        if(vapinfo != null)
            stream.write(vapinfo, 2);
    }

    public void readFrom(JceInputStream stream)
    {
        if(cache_comInput == null)
            cache_comInput = new CommonInput();
        comInput = (CommonInput)stream.read(cache_comInput, 0, false);
        askId = stream.read(askId, 1, false);
        if(cache_vapinfo == null)
        {
            // Sample element tells the reader the list holds AttendAPInfo structs
            cache_vapinfo = new ArrayList();
            AttendAPInfo info = new AttendAPInfo();
            cache_vapinfo.add(info);
        }
        vapinfo = (ArrayList)stream.read(cache_vapinfo, 2, false);
    }

    public CommonInput comInput;
    public int askId;
    public ArrayList vapinfo;
    static CommonInput cache_comInput;
    static ArrayList cache_vapinfo;
}
