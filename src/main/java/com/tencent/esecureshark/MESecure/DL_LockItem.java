/*
 * Pairs a device ID string (tag 0, written only when non-null) with a lock flag (tag 1, default
 * true) as a JCE struct. readFrom reads both tags with required=false.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DL_LockItem extends JceStruct
{
    public String devId;
    public boolean lock;

    public DL_LockItem()
    {
        devId = "";
        lock = true;
    }

    public DL_LockItem(String devId, boolean lock)
    {
        this.devId = "";
        this.lock = true;
        this.devId = devId;
        this.lock = lock;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        if (devId != null)
        {
            jceoutputstream.write(devId, 0);
        }
        jceoutputstream.write(lock, 1);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        // An absent tag 0 yields a null devId, while an absent tag 1 keeps the current lock value.
        devId = jceinputstream.readString(0, false);
        lock = jceinputstream.read(lock, 1, false);
    }
}
