/*
 * Addresses a DOD_Op by corpId (tag 0), userId (tag 1) and devId (tag 2), and nests the op as a
 * struct under tag 3. devId and op are written only when non-null. readFrom reads all tags with
 * required=false, using a lazily created shared DOD_Op as the prototype for tag 3.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DOD_OpObj extends JceStruct
{
    public int corpId;
    public int userId;
    public String devId;
    public DOD_Op op;

    public DOD_OpObj()
    {
        corpId = 0;
        userId = 0;
        devId = "";
        op = null;
    }

    /**
     * The defaults are overwritten by the arguments, so a null devId or op stays null.
     */
    public DOD_OpObj(int corpId, int userId, String devId, DOD_Op op)
    {
        this.corpId = 0;
        this.userId = 0;
        this.devId = "";
        this.op = null;
        this.corpId = corpId;
        this.userId = userId;
        this.devId = devId;
        this.op = op;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(corpId, 0);
        jceoutputstream.write(userId, 1);
        if (devId != null)
        {
            jceoutputstream.write(devId, 2);
        }
        // A null op leaves tag 3 out, so the nested struct's own tags are never written.
        if (op != null)
        {
            jceoutputstream.write(op, 3);
        }
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        corpId = jceinputstream.read(corpId, 0, false);
        userId = jceinputstream.read(userId, 1, false);
        devId = jceinputstream.readString(2, false);
        // The prototype is created on the first read and shared by every instance afterwards.
        if(cache_op == null)
        {
            cache_op = new DOD_Op();
        }
        op = (DOD_Op)jceinputstream.read(cache_op, 3, false);
    }

    static DOD_Op cache_op;
}
