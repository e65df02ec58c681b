/*
 * Describes one attendance time slot as four ints: on time, off time, its id and a default flag,
 * under tags 0 to 3. Every field is always written and read back by the same tags.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

//考勤时间信息

public final class AttendanceTimeInfo extends JceStruct {
    public int ontime = 0;
    public int offtime = 0;
    public int attendtimeid = 0;
    public int DefaultFlag = 0;

    public AttendanceTimeInfo() {
    }
    public AttendanceTimeInfo(int ontime, int offtime, int attendtimeid, int DefaultFlag) {
        this.ontime = ontime;
        this.offtime = offtime;
        this.attendtimeid = attendtimeid;
        this.DefaultFlag = DefaultFlag;
    }
    public void writeTo(JceOutputStream _os) {
        _os.write(this.ontime, 0);
        _os.write(this.offtime, 1);
        _os.write(this.attendtimeid, 2);
        _os.write(this.DefaultFlag, 3);
    }
    /**
     * Each read is optional with the field's current value as fallback, so a new instance keeps 0
     * for any tag the stream lacks.
     */
    public void readFrom(JceInputStream _is) {
        this.ontime = _is.read(this.ontime, 0, false);
        this.offtime = _is.read(this.offtime, 1, false);
        this.attendtimeid = _is.read(this.attendtimeid, 2, false);
        this.DefaultFlag = _is.read(this.DefaultFlag, 3, false);
    }
}
