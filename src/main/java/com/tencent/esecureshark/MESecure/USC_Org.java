/*
 * Holds orgId, orgName, parentOId and a long addTime under JCE tags 0 to 3; writeTo and readFrom
 * use identical tags, so changing one side means changing both.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class USC_Org extends JceStruct
{
    public int orgId;
    public String orgName;
    public int parentOId;
    public long addTime;

    public USC_Org()
    {
        this.orgId = 0;
        this.orgName = "";
        this.parentOId = 0;
        this.addTime = 0;
    }

    public USC_Org(int orgId, String orgName, int parentOId, long addTime)
    {
        this.orgId = orgId;
        this.orgName = orgName;
        this.parentOId = parentOId;
        this.addTime = addTime;
    }

    @Override
    public void writeTo(JceOutputStream _os)
    {
        _os.write(orgId, 0);
        // orgName is the only field that may be omitted, and only when null.
        if (null != orgName) {
            _os.write(orgName, 1);
        }
        _os.write(parentOId, 2);
        _os.write(addTime, 3);
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        orgId = _is.read(orgId, 0, false);
        orgName = _is.readString(1, false);
        parentOId = _is.read(parentOId, 2, false);
        // The long default selects the long read, so addTime keeps its full 64-bit value.
        addTime = _is.read(addTime, 3, false);
    }

}
