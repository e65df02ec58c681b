/*
 * Carries one staff attendance configuration record (a config id, an attendance-time id, a user id
 * and a creation time) as a JCE struct. Each field is written under a fixed tag from 0 to 3 and
 * read back by the same tags.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AttendStaffCfgInfo extends JceStruct {
    public int attendcfgId = 0;
    public int attendancetimeId = 0;
    public int UId = 0;
    public long CreatTime = 0;

    public AttendStaffCfgInfo() {
    }
    public AttendStaffCfgInfo(int attendcfgId, int attendancetimeId, int UId, long CreatTime) {
        this.attendcfgId = attendcfgId;
        this.attendancetimeId = attendancetimeId;
        this.UId = UId;
        this.CreatTime = CreatTime;
    }
    /**
     * All four fields are primitives, so every one is written, zeros included; there is no null
     * case to skip.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.attendcfgId, 0);
        _os.write(this.attendancetimeId, 1);
        _os.write(this.UId, 2);
        _os.write(this.CreatTime, 3);
    }
    /**
     * Tags must match writeTo. Each read is optional and gets the current value as its type and
     * its fallback, so a tag missing from the stream leaves that field unchanged.
     */
    public void readFrom(JceInputStream _is) {
        this.attendcfgId = _is.read(this.attendcfgId, 0, false);
        this.attendancetimeId = _is.read(this.attendancetimeId, 1, false);
        this.UId = _is.read(this.UId, 2, false);
        this.CreatTime = _is.read(this.CreatTime, 3, false);
    }
}
