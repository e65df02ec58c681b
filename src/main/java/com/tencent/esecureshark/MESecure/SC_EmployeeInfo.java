/*
 * Carries an employee's name, status, role, time added, organisation and working entries, and
 * converts them to and from JCE tags 0 to 5. Nested values go through their own encoding: orgInfo
 * as an SC_OrgInfo struct and workingInfo as a list of EmpWorkingInfo. readFrom learns both types
 * from static prototypes.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SC_EmployeeInfo extends JceStruct {
    public String empName = "";
    public int empStatus = 0;
    public int empRole = 0;
    public long addTime = 0L;
    public SC_OrgInfo orgInfo = null;
    public ArrayList workingInfo = null;

    public SC_EmployeeInfo() {
    }

    public SC_EmployeeInfo(String empName, int empStatus, int empRole, long addTime, SC_OrgInfo orgInfo, ArrayList workingInfo) {
        this.empName = empName;
        this.empStatus = empStatus;
        this.empRole = empRole;
        this.addTime = addTime;
        this.orgInfo = orgInfo;
        this.workingInfo = workingInfo;
    }

    /**
     * Only empName, orgInfo and workingInfo can be left out. With all three null, tags 1, 2 and 3
     * are the whole output.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        if (null != this.empName) {
            jceOutputStream.write(this.empName, 0);
        }
        jceOutputStream.write(this.empStatus, 1);
        jceOutputStream.write(this.empRole, 2);
        jceOutputStream.write(this.addTime, 3);
        if (null != this.orgInfo) {
            jceOutputStream.write(this.orgInfo, 4);
        }
        if (null != this.workingInfo) {
            jceOutputStream.write(this.workingInfo, 5);
        }
    }

    /**
     * A shared template that tells the reader which struct to decode at tag 4. It is not the field
     * value itself.
     */
    static SC_OrgInfo cache_orgInfo = new SC_OrgInfo();
    static ArrayList cache_workingInfo;
    static {
        // Holds one EmpWorkingInfo so that tag 5 is decoded as a list of that type.
        cache_workingInfo = new ArrayList();
        EmpWorkingInfo workingInfoItem = new EmpWorkingInfo();
        cache_workingInfo.add(workingInfoItem);
    }

    /**
     * Tags are read in the order writeTo writes them, and each one is optional.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.empName = jceInputStream.readString(0, false);
        this.empStatus = jceInputStream.read(this.empStatus, 1, false);
        this.empRole = jceInputStream.read(this.empRole, 2, false);
        this.addTime = jceInputStream.read(this.addTime, 3, false);
        this.orgInfo = (SC_OrgInfo)jceInputStream.read(cache_orgInfo, 4, false);
        this.workingInfo = (ArrayList)jceInputStream.read(cache_workingInfo, 5, false);
    }

}
