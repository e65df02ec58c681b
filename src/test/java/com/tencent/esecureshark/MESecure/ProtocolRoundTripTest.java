/*
 * Checks that request and reply structs survive a write and read through Jce streams; roundTrip
 * writes one struct to bytes and reads them into a fresh instance. The cases are a request with a
 * nested input, a member list and a time-info struct; a reply holding one filled list element and
 * one default element; an all-default reply; and a request with a string-to-integer map. timeInfo
 * builds the values that assertTimeInfo checks, and two tests share them.
 */
package com.tencent.esecureshark.MESecure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/** The protocol structs of a real job read back what they wrote, through their own writeTo/readFrom. */
public class ProtocolRoundTripTest {

    /**
     * Writes in and then fills out by reading exactly those bytes; because out starts fresh, the
     * assertions can only pass if the values came through the bytes.
     */
    private static <T extends JceStruct> T roundTrip(JceStruct in, T out) {
        JceOutputStream os = new JceOutputStream();
        in.writeTo(os);
        out.readFrom(new JceInputStream(os.toByteArray()));
        return out;
    }

    private static DailyDateTimeInfo timeInfo() {
        DailyDateTimeInfo t = new DailyDateTimeInfo();
        t.triggerTime = 18 * 3600;
        t.triggerDay = 5;
        // 3_000_000_000 is above the int maximum, so this checks that long elements keep their
        // full width.
        t.specificDay = new ArrayList<>(Arrays.asList(1L, 3_000_000_000L));
        t.ignoreDay = new ArrayList<>(Arrays.asList(7L));
        t.lastTime = 1_700_000_000_000L;
        return t;
    }

    private static void assertTimeInfo(DailyDateTimeInfo t) {
        assertEquals(18 * 3600, t.triggerTime);
        assertEquals(5, t.triggerDay);
        assertEquals(Arrays.asList(1L, 3_000_000_000L), t.specificDay);
        assertEquals(Arrays.asList(7L), t.ignoreDay);
        assertEquals(1_700_000_000_000L, t.lastTime);
    }

    @Test
    public void addDailyRequestKeepsMembersAndTimeInfo() {
        CommonInput ci = new CommonInput();
        ci.userId = 7;
        ci.corpId = 70000;
        ci.deviceId = "dev-1";
        ArrayList<DailyMember> members = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            DailyMember m = new DailyMember();
            m.userId = i;
            // i % 2 gives roles 1, 0, 1, so member 0 carries role 1, as asserted below.
            m.role = i % 2;
            members.add(m);
        }
        CSESecureDlyAddDaily req = new CSESecureDlyAddDaily(ci, 70000, 7, "日报", "desc", members, timeInfo(), 2, 1, 0,
                "模板", true);

        CSESecureDlyAddDaily back = roundTrip(req, new CSESecureDlyAddDaily());

        assertEquals(7, back.comInput.userId);
        assertEquals("dev-1", back.comInput.deviceId);
        assertEquals(70000, back.corpId);
        assertEquals("日报", back.title);
        assertEquals(3, back.member.size());
        // Element 2 holds the member with userId 3, which checks that list order is kept.
        assertEquals(3, ((DailyMember) back.member.get(2)).userId);
        assertEquals(1, ((DailyMember) back.member.get(0)).role);
        assertTimeInfo(back.timeInfo);
        assertEquals(2, back.dlyType);
        assertEquals("模板", back.temp);
        assertEquals(true, back.useTemp);
    }

    @Test
    public void dailyListReplyKeepsNestedDailiesAndLeavesAbsentFieldsNull() {
        DGDL_Daily d = new DGDL_Daily();
        d.dailyId = 12;
        d.title = "周报";
        d.member = new ArrayList<>();
        DailyMember m = new DailyMember();
        m.userId = 9;
        d.member.add(m);
        d.timeInfo = timeInfo();
        // A negative long checks that the sign survives.
        d.lastUpTime = -5L;
        ReturnValue rv = new ReturnValue();
        rv.ret = 1;
        // 300 characters is more than a one-byte length could count, so this checks the longer
        // string case.
        rv.message = "x".repeat(300);
        // The second element is left at its defaults, to check that its unset timeInfo reads back
        // as null.
        SCESecureDlyGetDailyList reply = new SCESecureDlyGetDailyList(rv, new ArrayList<>(Arrays.asList(d, new DGDL_Daily())));

        SCESecureDlyGetDailyList back = roundTrip(reply, new SCESecureDlyGetDailyList());

        assertEquals(1, back.retVal.ret);
        assertEquals(300, back.retVal.message.length());
        assertEquals(2, back.dailies.size());
        DGDL_Daily d0 = (DGDL_Daily) back.dailies.get(0);
        assertEquals(12, d0.dailyId);
        assertEquals("周报", d0.title);
        assertEquals(9, ((DailyMember) d0.member.get(0)).userId);
        assertTimeInfo(d0.timeInfo);
        assertEquals(-5L, d0.lastUpTime);
        assertNull(((DGDL_Daily) back.dailies.get(1)).timeInfo);

        // An all-default reply checks that unset nested fields come back null, not as empty
        // objects.
        SCESecureDlyGetDailyList empty = roundTrip(new SCESecureDlyGetDailyList(), new SCESecureDlyGetDailyList());
        assertNull(empty.retVal);
        assertNull(empty.dailies);
    }

    @Test
    public void bindRequestKeepsItsMap() {
        CSESecureUserBind req = new CSESecureUserBind();
        req.user_id = 3;
        req.brand = "brand";
        Map<String, Integer> health = new HashMap<>();
        health.put("root", 1);
        health.put("lock", 0);
        req.devHealth0_4 = health;
        // 1 << 40 needs more than 32 bits.
        req.appVersion = 1L << 40;

        CSESecureUserBind back = roundTrip(req, new CSESecureUserBind());

        assertEquals(3, back.user_id);
        assertEquals("brand", back.brand);
        // Map equality compares keys and values regardless of order.
        assertEquals(health, back.devHealth0_4);
        assertEquals(1L << 40, back.appVersion);
    }
}
