/*
 * Encodes an edit of an existing daily entry: corp and entry ids, title, description, a
 * DailyMember list, a DailyDateTimeInfo, a status, a mask, a type, two mode integers and a
 * template string, after the CommonInput header. writeTo emits tags 0 to 12, skips null references
 * and always writes the integers. readFrom reads the same tags in ascending order, using
 * cache_member and cache_timeInfo as prototypes for the list and the nested struct.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CSESecureDlyEditDaily extends JceStruct {

    public CommonInput comInput = null;
    public int corpId = 0;
    public int dailyId = 0;
    public String title = "";
    public String desc = "";
    public ArrayList member = null;
    public DailyDateTimeInfo timeInfo = null;
    public int dailyStatus = 0;
    /**
     * Written at tag 8 whatever its value. writeTo does not consult it, so every non-null field
     * goes out regardless of its bits.
     */
    public int dlyInfoMask = 0;
    public int dlyType = 1;
    public int watchMod = 0;
    public int pushMod = 0;
    public String temp = "";

    public CSESecureDlyEditDaily() {
    }

    public CSESecureDlyEditDaily(CommonInput comInput, int corpId, int dailyId, String title, String desc, ArrayList member, DailyDateTimeInfo timeInfo, int dailyStatus, int dlyInfoMask, int dlyType, int watchMod, int pushMod, String temp) {
        this.comInput = comInput;
        this.corpId = corpId;
        this.dailyId = dailyId;
        this.title = title;
        this.desc = desc;
        this.member = member;
        this.timeInfo = timeInfo;
        this.dailyStatus = dailyStatus;
        this.dlyInfoMask = dlyInfoMask;
        this.dlyType = dlyType;
        this.watchMod = watchMod;
        this.pushMod = pushMod;
        this.temp = temp;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (null != this.comInput) {
            jceOutputStream.write(this.comInput, 0);
        }
        jceOutputStream.write(this.corpId, 1);
        jceOutputStream.write(this.dailyId, 2);
        if (null != this.title) {
            jceOutputStream.write(this.title, 3);
        }
        if (null != this.desc) {
            jceOutputStream.write(this.desc, 4);
        }
        if (null != this.member) {
            jceOutputStream.write(this.member, 5);
        }
        if (null != this.timeInfo) {
            jceOutputStream.write(this.timeInfo, 6);
        }
        jceOutputStream.write(this.dailyStatus, 7);
        jceOutputStream.write(this.dlyInfoMask, 8);
        // dlyType sits at tag 9 here but at tag 7 in CSESecureDlyAddDaily, so the tag numbers must
        // be kept per struct when either one is edited.
        jceOutputStream.write(this.dlyType, 9);
        jceOutputStream.write(this.watchMod, 10);
        jceOutputStream.write(this.pushMod, 11);
        // temp uses tag 12 here, whereas CSESecureDlyAddDaily places it at tag 10 and adds a
        // boolean at tag 11 that this struct does not have.
        if (null != this.temp) {
            jceOutputStream.write(this.temp, 12);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.comInput = (CommonInput)jceInputStream.read(cache_comInput, 0, false);
        this.corpId = jceInputStream.read(this.corpId, 1, false);
        this.dailyId = jceInputStream.read(this.dailyId, 2, false);
        this.title = jceInputStream.readString(3, false);
        this.desc = jceInputStream.readString(4, false);
        // Elements are decoded as DailyMember from the sample in cache_member, the same element
        // type that CSESecureDlyAddDaily uses.
        this.member = (ArrayList)jceInputStream.read(cache_member, 5, false);
        // cache_timeInfo tells the decoder that tag 6 is a DailyDateTimeInfo. The decoded struct
        // replaces the field.
        this.timeInfo = (DailyDateTimeInfo)jceInputStream.read(cache_timeInfo, 6, false);
        this.dailyStatus = jceInputStream.read(this.dailyStatus, 7, false);
        this.dlyInfoMask = jceInputStream.read(this.dlyInfoMask, 8, false);
        this.dlyType = jceInputStream.read(this.dlyType, 9, false);
        this.watchMod = jceInputStream.read(this.watchMod, 10, false);
        this.pushMod = jceInputStream.read(this.pushMod, 11, false);
        this.temp = jceInputStream.readString(12, false);
    }

    static CommonInput cache_comInput = new CommonInput();
    static ArrayList cache_member = new ArrayList();
    static DailyDateTimeInfo cache_timeInfo = new DailyDateTimeInfo();
    static int cache_dailyStatus = 0;
    static int cache_dlyType = 0;
    static int cache_watchMod = 0;
    static int cache_pushMod = 0;

    static {
        // sample element so the decoder knows the list's element type
        DailyMember dailyMember = new DailyMember();
        cache_member.add(dailyMember);
    }
}
