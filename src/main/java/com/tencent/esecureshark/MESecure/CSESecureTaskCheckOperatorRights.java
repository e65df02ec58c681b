/*
 * Encodes an id (long, tag 0) and a right (int, tag 1) as a JCE struct for a rights check; both
 * fields are always written and read back in that order.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureTaskCheckOperatorRights extends JceStruct
{
    static int  cache_right;
    public long Id = 0;
    public int    right     = 0;

    public CSESecureTaskCheckOperatorRights()
    {
    }

    public CSESecureTaskCheckOperatorRights(long Id, int right)
    {
        this.Id = Id;
        this.right = right;
    }

    /**
     * Both primitives are written every time, so a default instance emits 0 for each tag.
     */
    public void writeTo(JceOutputStream _os)
    {
        _os.write(Id, 0);
        _os.write(right, 1);
    }

    /**
     * Missing tags leave Id and right at their current values, because those values are passed in
     * as the fallbacks.
     */
    public void readFrom(JceInputStream _is)
    {
        Id = _is.read(Id, 0, false);
        right = _is.read(right, 1, false);
    }
}
