/*
 * Encodes the creation of a daily entry: corp and creator ids, title, description, a DailyMember
 * list, a DailyDateTimeInfo, three integer modes, a template string and a boolean, all after the
 * CommonInput header. writeTo emits tags 0 to 11, omits each null reference field and always
 * writes the integers and the boolean. readFrom reads the same tags in ascending order, using
 * cache_member and cache_timeInfo as prototypes for the list and the nested struct.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CSESecureDlyAddDaily extends JceStruct {

    public CommonInput comInput = null;
    public int corpId = 0;
    public int createrUId = 0;
    public String title = "";
    public String desc = "";
    public ArrayList member = null;
    public DailyDateTimeInfo timeInfo = null;
    /**
     * 1 is sent at tag 7 when the field is never set, and readFrom keeps it if tag 7 is absent.
     */
    public int dlyType = 1;
    public int watchMod = 0;
    public int pushMod = 0;
    public String temp = "";
    /**
     * Written at tag 11 every time, including when false, whether or not temp is null.
     */
    public boolean useTemp = false;

    public CSESecureDlyAddDaily() {
    }

    public CSESecureDlyAddDaily(CommonInput comInput, int corpId, int createrUId, String title, String desc, ArrayList member, DailyDateTimeInfo timeInfo, int dlyType, int watchMod, int pushMod, String temp, boolean useTemp) {
        this.comInput = comInput;
        this.corpId = corpId;
        this.createrUId = createrUId;
        this.title = title;
        this.desc = desc;
        this.member = member;
        this.timeInfo = timeInfo;
        this.dlyType = dlyType;
        this.watchMod = watchMod;
        this.pushMod = pushMod;
        this.temp = temp;
        this.useTemp = useTemp;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (null != this.comInput) {
            jceOutputStream.write(this.comInput, 0);
        }
        jceOutputStream.write(this.corpId, 1);
        jceOutputStream.write(this.createrUId, 2);
        if (null != this.title) {
            jceOutputStream.write(this.title, 3);
        }
        if (null != this.desc) {
            jceOutputStream.write(this.desc, 4);
        }
        if (null != this.member) {
            jceOutputStream.write(this.member, 5);
        }
        // A null timeInfo leaves tag 6 off the wire. Each field is found by its own tag, so tags 7
        // to 11 still decode correctly.
        if (null != this.timeInfo) {
            jceOutputStream.write(this.timeInfo, 6);
        }
        jceOutputStream.write(this.dlyType, 7);
        jceOutputStream.write(this.watchMod, 8);
        jceOutputStream.write(this.pushMod, 9);
        if (null != this.temp) {
            jceOutputStream.write(this.temp, 10);
        }
        jceOutputStream.write(this.useTemp, 11);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.comInput = (CommonInput)jceInputStream.read(cache_comInput, 0, false);
        this.corpId = jceInputStream.read(this.corpId, 1, false);
        this.createrUId = jceInputStream.read(this.createrUId, 2, false);
        this.title = jceInputStream.readString(3, false);
        this.desc = jceInputStream.readString(4, false);
        // Elements come back as DailyMember objects, following the sample in cache_member.
        this.member = (ArrayList)jceInputStream.read(cache_member, 5, false);
        // cache_timeInfo tells the decoder that tag 6 is a DailyDateTimeInfo. The result replaces
        // the field rather than filling the existing object.
        this.timeInfo = (DailyDateTimeInfo)jceInputStream.read(cache_timeInfo, 6, false);
        this.dlyType = jceInputStream.read(this.dlyType, 7, false);
        this.watchMod = jceInputStream.read(this.watchMod, 8, false);
        this.pushMod = jceInputStream.read(this.pushMod, 9, false);
        this.temp = jceInputStream.readString(10, false);
        this.useTemp = jceInputStream.read(this.useTemp, 11, false);
    }

    static CommonInput cache_comInput = new CommonInput();
    static ArrayList cache_member = new ArrayList();
    static DailyDateTimeInfo cache_timeInfo = new DailyDateTimeInfo();
    static int cache_dlyType = 0;
    static int cache_watchMod = 0;
    static int cache_pushMod = 0;

    static {
        // sample element so the decoder knows the list's element type
        DailyMember dailyMember = new DailyMember();
        cache_member.add(dailyMember);
    }
}
