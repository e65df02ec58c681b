/*
 * Holds one attendance record as a JCE struct with thirteen primitive fields on tags 0 to 12. No
 * field can be null, so every call to writeTo writes every field. readFrom reads the same tags in
 * the same order and keeps a field's current value when its tag is absent.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 豁免情况
 * 
 * 
     */
public final class AttendAbnormalInfo extends JceStruct {

    /**
     * 补签的次数ID,根据此ID在缓存中查考勤任务信息
     */
    public long attandid = 0;

    /**
     * 上班有效考勤时间，，如果为0表示无上班有效打卡点
     */
    public long OnAttendTime = 0;

    /**
     * 上班考勤方式 ,对于外勤
     */
    public int OnAttendType = 0;

    /**
     * 下班有效考勤时间，，如果为0表示无下班有效打卡点
     */
    public long OffAttendTime = 0;

    /**
     * 下班考勤方式 ,对于外勤
     */
    public int OffAttendType = 0;

    /**
     * 在缓存中的考勤ID
     */
    public int attendancetimeId = 0;

    /**
     * 上班打卡是否填写异常原因,1:填写,0:不填写
     */
    public int OnRemarkFlag = 0;

    /**
     * 下班打卡是否填写异常原因,1:填写,0:不填写
     */
    public int OffRemarkFlag = 0;

    /**
     * 上班打卡预设的可补卡天数
     */
    public int OnTolerance = 0;

    /**
     * 下班打卡预设的可补卡天数
     */
    public int OffTolerance = 0;

    /**
     * 取值参见AttendFlag
     */
    public int Flag = 0;

    /**
     * ontime and offtime are plain ints on tags 11 and 12, unlike the long OnAttendTime and
     * OffAttendTime on tags 1 and 3.
     */
    public int ontime = 0;

    public int offtime = 0;

    public AttendAbnormalInfo() {
    }

    /**
     * Parameters follow tag order from 0 to 12, so swapping two arguments of the same type, such
     * as OnTolerance and OffTolerance, still compiles but puts the values under the wrong tags.
     */
    public AttendAbnormalInfo(long attandid, long OnAttendTime, int OnAttendType, long OffAttendTime, int OffAttendType, int attendancetimeId, int OnRemarkFlag, int OffRemarkFlag, int OnTolerance, int OffTolerance, int Flag, int ontime, int offtime) {
        this.attandid = attandid;
        this.OnAttendTime = OnAttendTime;
        this.OnAttendType = OnAttendType;
        this.OffAttendTime = OffAttendTime;
        this.OffAttendType = OffAttendType;
        this.attendancetimeId = attendancetimeId;
        this.OnRemarkFlag = OnRemarkFlag;
        this.OffRemarkFlag = OffRemarkFlag;
        this.OnTolerance = OnTolerance;
        this.OffTolerance = OffTolerance;
        this.Flag = Flag;
        this.ontime = ontime;
        this.offtime = offtime;
    }

    /**
     * A default-constructed object still writes all thirteen tags, each with the value 0.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.attandid, 0);
        _os.write(this.OnAttendTime, 1);
        _os.write(this.OnAttendType, 2);
        _os.write(this.OffAttendTime, 3);
        _os.write(this.OffAttendType, 4);
        _os.write(this.attendancetimeId, 5);
        _os.write(this.OnRemarkFlag, 6);
        _os.write(this.OffRemarkFlag, 7);
        _os.write(this.OnTolerance, 8);
        _os.write(this.OffTolerance, 9);
        _os.write(this.Flag, 10);
        _os.write(this.ontime, 11);
        _os.write(this.offtime, 12);
    }

    /**
     * Reading into a reused object keeps stale values for any tag the stream lacks; for example, a
     * stream carrying only tag 0 leaves Flag as it was.
     */
    public void readFrom(JceInputStream _is) {
        this.attandid = _is.read(this.attandid, 0, false);
        this.OnAttendTime = _is.read(this.OnAttendTime, 1, false);
        this.OnAttendType = _is.read(this.OnAttendType, 2, false);
        this.OffAttendTime = _is.read(this.OffAttendTime, 3, false);
        this.OffAttendType = _is.read(this.OffAttendType, 4, false);
        this.attendancetimeId = _is.read(this.attendancetimeId, 5, false);
        this.OnRemarkFlag = _is.read(this.OnRemarkFlag, 6, false);
        this.OffRemarkFlag = _is.read(this.OffRemarkFlag, 7, false);
        this.OnTolerance = _is.read(this.OnTolerance, 8, false);
        this.OffTolerance = _is.read(this.OffTolerance, 9, false);
        this.Flag = _is.read(this.Flag, 10, false);
        this.ontime = _is.read(this.ontime, 11, false);
        this.offtime = _is.read(this.offtime, 12, false);
    }
}
