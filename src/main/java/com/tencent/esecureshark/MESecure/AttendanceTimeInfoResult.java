/*
 * Wraps an int result code, a nested AttendanceTimeInfo, an attendance id and a long time under
 * tags 0 to 3. The nested struct is the only field that can be left out. Decoding it relies on a
 * static template instance shared across all results.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AttendanceTimeInfoResult extends JceStruct {
    static int cache_result;
    public int result = 0;
    public AttendanceTimeInfo attendancetimeinfo = null;
    public int attandid = 0;
    public long attendtime = 0;

    public AttendanceTimeInfoResult() {
    }
    public AttendanceTimeInfoResult(int result, AttendanceTimeInfo attendancetimeinfo, int attandid, long attendtime) {
        this.result = result;
        this.attendancetimeinfo = attendancetimeinfo;
        this.attandid = attandid;
        this.attendtime = attendtime;
    }
    public void writeTo(JceOutputStream _os) {
        _os.write(this.result, 0);
        // A null nested struct is skipped, so the output holds tags 0, 2 and 3 only; the reader
        // treats tag 1 as optional.
        if (attendancetimeinfo != null) {
            _os.write(this.attendancetimeinfo, 1);
        }
        _os.write(this.attandid, 2);
        _os.write(this.attendtime, 3);
    }
    public void readFrom(JceInputStream _is) {
        this.result = _is.read(this.result, 0, false);
        // The template is created on the first read and reused afterwards as the type that tag 1
        // is decoded into.
        if (cache_attendancetimeinfo == null) {
            cache_attendancetimeinfo = new AttendanceTimeInfo();
        }
        this.attendancetimeinfo = (AttendanceTimeInfo) _is.read(cache_attendancetimeinfo, 1, false);
        this.attandid = _is.read(this.attandid, 2, false);
        this.attendtime = _is.read(this.attendtime, 3, false);
    }
    static AttendanceTimeInfo cache_attendancetimeinfo;
}
