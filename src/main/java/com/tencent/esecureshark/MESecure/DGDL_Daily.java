/*
 * Encodes fourteen fields at tags 0 to 13 as a JCE struct: two int ids, title and desc strings, a
 * long createTime, a DailyMember list at tag 5, a nested DailyDateTimeInfo at tag 6, four more
 * ints, a long lastUpTime, and a trailing temp string and useTemp boolean. writeTo emits them in
 * tag order, skipping null strings, the null list and the null struct, and readFrom reads each tag
 * back with optional reads. The static block builds the member list and timeInfo templates that
 * readFrom hands to the reader, and it runs when the class initializes, before any instance
 * method.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class DGDL_Daily extends JceStruct {
    /**
     * Templates for readFrom; they are declared without initializers and assigned in the static
     * block at the end.
     */
    static ArrayList cache_member;
    static DailyDateTimeInfo cache_timeInfo;
    static int cache_dailyStatus;
    static int cache_dlyType;
    static int cache_watchMod;
    static int cache_pushMod;
    public int dailyId = 0;
    public int ownerId = 0;
    public String title = "";
    public String desc = "";
    public long createTime = 0L;
    public ArrayList member = null;
    public DailyDateTimeInfo timeInfo = null;
    public int dailyStatus = 0;
    public long lastUpTime = 0L;
    public int dlyType = 0;
    public int watchMod = 0;
    public int pushMod = 0;
    public String temp = "";
    public boolean useTemp = false;

    public DGDL_Daily() {
    }

    public DGDL_Daily(int dailyId, int ownerId, String title, String desc, long createTime, ArrayList member, DailyDateTimeInfo timeInfo, int dailyStatus, long lastUpTime,
                      int dlyType, int watchMod, int pushMod, String temp, boolean useTemp) {
        this.dailyId = dailyId;
        this.ownerId = ownerId;
        this.title = title;
        this.desc = desc;
        this.createTime = createTime;
        this.member = member;
        this.timeInfo = timeInfo;
        this.dailyStatus = dailyStatus;
        this.lastUpTime = lastUpTime;
        this.dlyType = dlyType;
        this.watchMod = watchMod;
        this.pushMod = pushMod;
        this.temp = temp;
        this.useTemp = useTemp;
    }

    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.write(dailyId, 0);
        jceoutputstream.write(ownerId, 1);
        if (title != null)
            jceoutputstream.write(title, 2);
        if (desc != null)
            jceoutputstream.write(desc, 3);
        jceoutputstream.write(createTime, 4);
        // member and timeInfo are the only non-string fields that may be skipped; every numeric
        // tag and useTemp at 13 are written on each call.
        if (member != null)
            jceoutputstream.write(member, 5);
        if (timeInfo != null)
            jceoutputstream.write(timeInfo, 6);
        jceoutputstream.write(dailyStatus, 7);
        jceoutputstream.write(lastUpTime, 8);
        jceoutputstream.write(dlyType, 9);
        jceoutputstream.write(watchMod, 10);
        jceoutputstream.write(pushMod, 11);
        if (temp != null)
            jceoutputstream.write(temp, 12);
        jceoutputstream.write(useTemp, 13);
    }

    public void readFrom(JceInputStream jceinputstream) {
        dailyId = jceinputstream.read(dailyId, 0, false);
        ownerId = jceinputstream.read(ownerId, 1, false);
        title = jceinputstream.readString(2, false);
        desc = jceinputstream.readString(3, false);
        createTime = jceinputstream.read(createTime, 4, false);
        // The one DailyMember in cache_member tells the reader what each list element decodes
        // into.
        member = (ArrayList) jceinputstream.read(cache_member, 5, false);
        // cache_timeInfo supplies the struct type for tag 6, so the result is cast back to
        // DailyDateTimeInfo.
        timeInfo = (DailyDateTimeInfo) jceinputstream.read(cache_timeInfo, 6, false);
        dailyStatus = jceinputstream.read(dailyStatus, 7, false);
        lastUpTime = jceinputstream.read(lastUpTime, 8, false);
        dlyType = jceinputstream.read(dlyType, 9, false);
        watchMod = jceinputstream.read(watchMod, 10, false);
        pushMod = jceinputstream.read(pushMod, 11, false);
        temp = jceinputstream.readString(12, false);
        useTemp = jceinputstream.read(useTemp, 13, false);
    }

    static {
        // Building the templates here, not per instance, means every DGDL_Daily shares one member
        // template and one timeInfo template.
        cache_member = new ArrayList();
        DailyMember dailyMember = new DailyMember();
        cache_member.add(dailyMember);
        cache_timeInfo = new DailyDateTimeInfo();
        cache_dailyStatus = 0;
        cache_dlyType = 0;
        cache_watchMod = 0;
        cache_pushMod = 0;
    }
}
