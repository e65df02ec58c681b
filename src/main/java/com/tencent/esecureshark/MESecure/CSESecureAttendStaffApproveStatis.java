/*
 * Serializes a CommonInput on tag 0 and userId, a list of ints, on tag 1. Both are references, so
 * writeTo produces an empty body when both are null. readFrom reads each tag as optional.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CSESecureAttendStaffApproveStatis extends JceStruct
{

    public CSESecureAttendStaffApproveStatis()
    {
        comInput = null;
        userId = null;
    }

    /**
     * userId is stored by reference, not copied.
     */
    public CSESecureAttendStaffApproveStatis(CommonInput commonInput, ArrayList userId)
    {
        comInput = null;
        this.userId = null;
        comInput = commonInput;
        this.userId = userId;
    }

    public void writeTo(JceOutputStream stream)
    {
        if(comInput != null)
            stream.write(comInput, 0);
        if(userId != null)
            stream.write(userId, 1);
    }

    public void readFrom(JceInputStream stream)
    {
        if(cache_comInput == null)
            cache_comInput = new CommonInput();
        comInput = (CommonInput)stream.read(cache_comInput, 0, false);
        if(cache_userId == null)
        {
            // Sample element tells the reader the list holds ints
            cache_userId = new ArrayList();
            Integer integer = Integer.valueOf(0);
            cache_userId.add(integer);
        }
        // The list is decoded against cache_userId, a static prototype built once on the first
        // readFrom and shared by all instances, and the result is cast to a raw ArrayList.
        userId = (ArrayList)stream.read(cache_userId, 1, false);
    }

    public CommonInput comInput;
    public ArrayList userId;
    static CommonInput cache_comInput;
    static ArrayList cache_userId;
}
