/*
 * Holds an id, a timestamp and a ReadFlag, and encodes them under tags 0, 1 and 2. It serves as
 * the element type of the member lists in Task and TaskAllTimeStamp.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class TaskMember extends JceStruct {

    static int cache_ReadFlag;
    public long Id = 0L;
    public long TimeStamp = 0L;
    public int ReadFlag = 0;

    public TaskMember() {
    }

    public TaskMember(long id, long timeStamp, int readFlag) {
        Id = id;
        TimeStamp = timeStamp;
        ReadFlag = readFlag;
    }

    public void writeTo(JceOutputStream out) {
        out.write(Id, 0);
        out.write(TimeStamp, 1);
        out.write(ReadFlag, 2);
    }

    /**
     * Each read falls back to the field's current value when its tag is missing from the input.
     */
    public void readFrom(JceInputStream in) {
        Id = in.read(Id, 0, false);
        TimeStamp = in.read(TimeStamp, 1, false);
        ReadFlag = in.read(ReadFlag, 2, false);
    }

}
