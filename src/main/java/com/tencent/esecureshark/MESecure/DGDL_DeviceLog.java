/*
 * Captures one device log entry (ids, device, function name, input and output text, time and lid)
 * as eight JCE fields at tags 0 to 7. writeTo emits the ints and the long unconditionally and
 * strings only when non-null, while readFrom reads every tag with required false in the same
 * order.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DGDL_DeviceLog extends JceStruct
{

    public DGDL_DeviceLog()
    {
        corpId = 0;
        userId = 0;
        devId = "";
        funcName = "";
        inPara = "";
        outPara = "";
        time = 0L;
        lid = 0;
    }

    /**
     * Arguments overwrite the defaults, so any null string argument stays null and is later left
     * out by writeTo.
     */
    public DGDL_DeviceLog(int corpId, int userId, String devId, String funcName, String inPara, String outPara, long time, int lid)
    {
        this.corpId = 0;
        this.userId = 0;
        this.devId = "";
        this.funcName = "";
        this.inPara = "";
        this.outPara = "";
        this.time = 0L;
        this.lid = 0;
        this.corpId = corpId;
        this.userId = userId;
        this.devId = devId;
        this.funcName = funcName;
        this.inPara = inPara;
        this.outPara = outPara;
        this.time = time;
        this.lid = lid;
    }

    public void writeTo(JceOutputStream stream)
    {
        stream.write(corpId, 0);
        stream.write(userId, 1);
        // For example, with inPara and outPara null the output holds tags 0, 1, 2, 3, 6 and 7.
        if(devId != null)
            stream.write(devId, 2);
        if(funcName != null)
            stream.write(funcName, 3);
        if(inPara != null)
            stream.write(inPara, 4);
        if(outPara != null)
            stream.write(outPara, 5);
        stream.write(time, 6);
        stream.write(lid, 7);
    }

    public void readFrom(JceInputStream stream)
    {
        corpId = stream.read(corpId, 0, false);
        userId = stream.read(userId, 1, false);
        devId = stream.readString(2, false);
        funcName = stream.readString(3, false);
        inPara = stream.readString(4, false);
        outPara = stream.readString(5, false);
        // time is read as a long and lid as an int; each read returns the current value when its
        // tag is missing.
        time = stream.read(time, 6, false);
        lid = stream.read(lid, 7, false);
    }

    public int corpId;
    public int userId;
    public String devId;
    public String funcName;
    public String inPara;
    public String outPara;
    public long time;
    public int lid;
}
