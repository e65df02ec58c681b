/*
 * Holds an org record with an int id, a name, an int parent id and an add time, encoded under tags
 * 0 to 3. A null name is left out on write.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UB_Org extends JceStruct {

    public int orgId = 0;
    public String orgName = "";
    public int parentOId = 0;
    public long addTime = 0L;

    public UB_Org() {
    }

    public UB_Org(int orgId, String orgName, int parentOId, long addTime) {
        this.orgId = orgId;
        this.orgName = orgName;
        this.parentOId = parentOId;
        this.addTime = addTime;
    }

    public void writeTo(JceOutputStream out) {
        out.write(orgId, 0);
        if(orgName != null)
            out.write(orgName, 1);
        out.write(parentOId, 2);
        out.write(addTime, 3);
    }

    /**
     * Numeric reads keep the field's current value when their tag is missing, so a fresh object
     * stays at 0.
     */
    public void readFrom(JceInputStream in) {
        orgId = in.read(orgId, 0, false);
        orgName = in.readString(1, false);
        parentOId = in.read(parentOId, 2, false);
        addTime = in.read(addTime, 3, false);
    }

}
