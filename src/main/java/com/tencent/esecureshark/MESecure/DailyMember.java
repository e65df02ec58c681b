/*
 * Pairs a user ID (tag 0) with a role number (tag 1) as a JCE struct. Both are always written, and
 * readFrom keeps the current value when a tag is absent.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DailyMember extends JceStruct
{
    public int userId;
    public int role;

    public DailyMember()
    {
        userId = 0;
        role = 0;
    }

    /**
     * The defaults are overwritten by the arguments.
     */
    public DailyMember(int userId, int role)
    {
        this.userId = 0;
        this.role = 0;
        this.userId = userId;
        this.role = role;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(userId, 0);
        jceoutputstream.write(role, 1);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        userId = jceinputstream.read(userId, 0, false);
        role = jceinputstream.read(role, 1, false);
    }
}
