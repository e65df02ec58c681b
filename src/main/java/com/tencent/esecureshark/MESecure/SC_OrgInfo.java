/*
 * Holds one organisation node (its id, name, parent id and time added) and encodes it under JCE
 * tags 0 to 3. SC_EmployeeInfo nests it at its tag 4.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SC_OrgInfo extends JceStruct {
    public int orgId = 0;
    public String orgName = "";
    public int parentOId = 0;
    public long addTime = 0L;

    public SC_OrgInfo() {
    }

    public SC_OrgInfo(int orgId, String orgName, int parentOId, long addTime) {
        this.orgId = orgId;
        this.orgName = orgName;
        this.parentOId = parentOId;
        this.addTime = addTime;
    }

    /**
     * Only orgName is optional on output; the three numbers are always written.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.orgId, 0);
        if (null != this.orgName) {
            jceOutputStream.write(this.orgName, 1);
        }
        jceOutputStream.write(this.parentOId, 2);
        jceOutputStream.write(this.addTime, 3);
    }

    /**
     * A missing numeric tag leaves its field at the current value, because that value is passed as
     * the default.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.orgId = jceInputStream.read(this.orgId, 0, false);
        this.orgName = jceInputStream.readString(1, false);
        this.parentOId = jceInputStream.read(this.parentOId, 2, false);
        this.addTime = jceInputStream.read(this.addTime, 3, false);
    }

}
