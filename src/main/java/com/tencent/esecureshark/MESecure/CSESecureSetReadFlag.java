/*
 * Serializes a JCE struct of six fields at tags 0 to 5 in declaration order: the ints cid and nid,
 * a nested NotifyReadStatus, a CommonInput, the int duration and the long ReadFlagTime. The two
 * nested structs are optional on both sides. The four numbers are always written, and on read they
 * fall back to their current values.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureSetReadFlag extends JceStruct
{
    public int cid;
    public int nid;
    public NotifyReadStatus readstatus;
    public CommonInput comInput;
    public int duration;
    public long ReadFlagTime;

    public CSESecureSetReadFlag()
    {
        this.cid = 0;
        this.nid = 0;
        this.readstatus = null;
        this.comInput = null;
        this.duration = 0;
        this.ReadFlagTime = 0L;
    }

    public CSESecureSetReadFlag(int cid, int nid, NotifyReadStatus readstatus, CommonInput comInput, int duration, long ReadFlagTime)
    {
        this.cid = cid;
        this.nid = nid;
        this.readstatus = readstatus;
        this.comInput = comInput;
        this.duration = duration;
        this.ReadFlagTime = ReadFlagTime;
    }

    public void writeTo(JceOutputStream _os)
    {
        _os.write(this.cid, 0);
        _os.write(this.nid, 1);
        // For example, cid 3 and nid 8 with both nested structs null writes only tags 0, 1, 4 and
        // 5.
        if (this.readstatus != null) {
            _os.write(this.readstatus, 2);
        }
        if (this.comInput != null) {
            _os.write(this.comInput, 3);
        }
        _os.write(this.duration, 4);
        _os.write(this.ReadFlagTime, 5);
    }

    public void readFrom(JceInputStream _is)
    {
        this.cid = _is.read(this.cid, 0, false);

        this.nid = _is.read(this.nid, 1, false);

        // Each nested type has its own static prototype, created on the first decode and reused by
        // all later reads.
        if (cache_readstatus == null) {
            cache_readstatus = new NotifyReadStatus();
        }
        this.readstatus = ((NotifyReadStatus)_is.read(cache_readstatus, 2, false));

        if (cache_comInput == null) {
            cache_comInput = new CommonInput();
        }
        this.comInput = ((CommonInput)_is.read(cache_comInput, 3, false));

        this.duration = _is.read(this.duration, 4, false);

        this.ReadFlagTime = _is.read(this.ReadFlagTime, 5, false);
    }
    static CommonInput cache_comInput;
    static NotifyReadStatus cache_readstatus;
}
