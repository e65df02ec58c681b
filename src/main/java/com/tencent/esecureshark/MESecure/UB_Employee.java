/*
 * Holds an employee's status, favourite organisation and user id lists, working entries, role,
 * defaultDaily, time added, organisation id and portrait, encoded under JCE tags 0 to 8. The three
 * list fields are decoded through static one-element prototype lists. Two of them hold an Integer
 * 0, so their elements are read as ints; the third holds a UB_WorkingInfo. UFCWAB_Employee shares
 * this layout but uses a different working-entry type.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class UB_Employee extends JceStruct {
    public int empStatus = 0;
    /**
     * All three lists start null, so a default instance writes only tags 0 and 4 to 8.
     */
    public ArrayList favorOId = null;
    public ArrayList favorUId = null;
    public ArrayList workingInfo = null;
    public int empRole = 0;
    public int defaultDaily = 0;
    public long addTime = 0L;
    public int orgId = 0;
    public String portrait = "";

    public UB_Employee() {
    }

    public UB_Employee(int empStatus, ArrayList favorOId, ArrayList favorUId, ArrayList workingInfo, int empRole, int defaultDaily, long addTime, int orgId, String portrait) {
        this.empStatus = empStatus;
        this.favorOId = favorOId;
        this.favorUId = favorUId;
        this.workingInfo = workingInfo;
        this.empRole = empRole;
        this.defaultDaily = defaultDaily;
        this.addTime = addTime;
        this.orgId = orgId;
        this.portrait = portrait;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.empStatus, 0);
        if (null != this.favorOId) {
            jceOutputStream.write(this.favorOId, 1);
        }
        if (null != this.favorUId) {
            jceOutputStream.write(this.favorUId, 2);
        }
        if (null != this.workingInfo) {
            jceOutputStream.write(this.workingInfo, 3);
        }
        jceOutputStream.write(this.empRole, 4);
        jceOutputStream.write(this.defaultDaily, 5);
        jceOutputStream.write(this.addTime, 6);
        jceOutputStream.write(this.orgId, 7);
        if (null != this.portrait) {
            jceOutputStream.write(this.portrait, 8);
        }
    }

    static ArrayList cache_favorOId;
    static {
        cache_favorOId = new ArrayList();
        // A boxed zero used only as a type sample, so that tag 1 decodes as a list of Integers.
        Integer orgIdItem = 0;
        cache_favorOId.add(orgIdItem);
    }

    static ArrayList cache_favorUId;
    static {
        cache_favorUId = new ArrayList();
        // Plays the same role for the favourite user ids at tag 2.
        Integer userIdItem = 0;
        cache_favorUId.add(userIdItem);
    }

    static ArrayList cache_workingInfo;
    static {
        cache_workingInfo = new ArrayList();
        // A type sample that makes tag 3 decode as a list of UB_WorkingInfo.
        UB_WorkingInfo workingInfoItem = new UB_WorkingInfo();
        cache_workingInfo.add(workingInfoItem);
    }

    /**
     * Reads each tag in writeTo's order. The three list reads take the static samples, and the
     * numeric reads keep their current values when a tag is missing.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.empStatus = jceInputStream.read(this.empStatus, 0, false);
        this.favorOId = (ArrayList)jceInputStream.read(cache_favorOId, 1, false);
        this.favorUId = (ArrayList)jceInputStream.read(cache_favorUId, 2, false);
        this.workingInfo = (ArrayList)jceInputStream.read(cache_workingInfo, 3, false);
        this.empRole = jceInputStream.read(this.empRole, 4, false);
        this.defaultDaily = jceInputStream.read(this.defaultDaily, 5, false);
        this.addTime = jceInputStream.read(this.addTime, 6, false);
        this.orgId = jceInputStream.read(this.orgId, 7, false);
        this.portrait = jceInputStream.readString(8, false);
    }

}
