// Part of the stand-in server (package standin.server): the commands of the Wi-Fi attendance jobs.
// Written for this project from the app's callers (AttendanceManager, the wifiattendance pages)
// and the structs.
package standin.server;

import com.tencent.esecureshark.MESecure.AttendAPInfo;
import com.tencent.esecureshark.MESecure.AttendAbnormalInfo;
import com.tencent.esecureshark.MESecure.AttendStaffCfgInfo;
import com.tencent.esecureshark.MESecure.AttendanceNodeInfo;
import com.tencent.esecureshark.MESecure.AttendanceTimeInfo;
import com.tencent.esecureshark.MESecure.AttendanceTimeInfoResult;
import com.tencent.esecureshark.MESecure.CSESecureAttendanceAbnormalApproveUpdate;
import com.tencent.esecureshark.MESecure.CSESecureAttendanceAbnormalGet;
import com.tencent.esecureshark.MESecure.CSESecureAttendanceAbnormalRemarkUpdate;
import com.tencent.esecureshark.MESecure.CSESecureAttendanceAbnormalStasticsGet;
import com.tencent.esecureshark.MESecure.CSESecureAttendanceAllRemarkApproveStatis;
import com.tencent.esecureshark.MESecure.CSESecureAttendanceAllRemarkStatis;
import com.tencent.esecureshark.MESecure.CSESecureAttendanceNodeGet;
import com.tencent.esecureshark.MESecure.CSESecureAttendanceNodeUpdate;
import com.tencent.esecureshark.MESecure.CSESecureAttendanceOffAdd;
import com.tencent.esecureshark.MESecure.CSESecureAttendanceOffGet;
import com.tencent.esecureshark.MESecure.CSESecureAttendanceOnAdd;
import com.tencent.esecureshark.MESecure.CSESecureAttendanceStaffCfgGet;
import com.tencent.esecureshark.MESecure.CSESecureAttendanceStaffCfgUpdate;
import com.tencent.esecureshark.MESecure.CSESecureAttendanceTimeGet;
import com.tencent.esecureshark.MESecure.CSESecureAttendanceTimeUpdate;
import com.tencent.esecureshark.MESecure.CommonInput;
import com.tencent.esecureshark.MESecure.ReturnValue;
import com.tencent.esecureshark.MESecure.SCESecureAttendanceAbnormalGet;
import com.tencent.esecureshark.MESecure.SCESecureAttendanceAbnormalStasticsGet;
import com.tencent.esecureshark.MESecure.SCESecureAttendanceAddOffline;
import com.tencent.esecureshark.MESecure.SCESecureAttendanceAllRemark;
import com.tencent.esecureshark.MESecure.SCESecureAttendanceAllRemarkApproveStatis;
import com.tencent.esecureshark.MESecure.SCESecureAttendanceNodeGet;
import com.tencent.esecureshark.MESecure.SCESecureAttendanceNodeUpdate;
import com.tencent.esecureshark.MESecure.SCESecureAttendanceOffGet;
import com.tencent.esecureshark.MESecure.SCESecureAttendanceOnAdd;
import com.tencent.esecureshark.MESecure.SCESecureAttendanceStaffCfgGet;
import com.tencent.esecureshark.MESecure.SCESecureAttendanceStaffCfgUpdate;
import com.tencent.esecureshark.MESecure.SCESecureAttendanceTimeGet;
import com.tencent.esecureshark.MESecure.SCESecureAttendanceTimeUpdate;
import com.tencent.esecureshark.MESecure.StaffRemarkApproveStatis;
import com.tencent.esecureshark.MESecure.StaffRemarkInfo;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Wi-Fi attendance: sites (nodes) and their APs, the attendance time, check-in and check-out,
 * remarks, approvals and the staff exempt from attendance. The server judges late and early from
 * the configured time and the instant of the stamp; the instant is {@link Area#clock} when a test
 * sets it, else the server's time.
 *
 * Times of day travel as the app sends them (AttendanceTimeInfo.ontime/offtime): seconds of the
 * UTC day, so 09:00 in GMT+8 is 3600. A day is the app's day index: (instant + 8 h) / 24 h.
 */
public final class AttendanceHandlers {
    static final int RET_BAD_ARGUMENT = -1;
    static final int RET_NOT_ADMIN = -2;
    static final int RET_NOT_MEMBER = -3;
    static final int RET_NO_RECORD = -4;

    /** Stamp results (AttendanceTimeInfoResult.result), as the time line reads them. */
    static final int STAMP_ON_TIME = 0;
    static final int STAMP_LATE = -1;
    static final int STAMP_EARLY = -2;
    static final int STAMP_NO_RULE = -3;
    static final int STAMP_DUPLICATE = -5;
    static final int STAMP_ALREADY_OFF = -6;
    static final int STAMP_AP_NOT_CONFIGURED = -7;

    /** Attend types of a record: normal, late or early, none. */
    static final int TYPE_NORMAL = 0;
    static final int TYPE_ABNORMAL = 1;
    static final int TYPE_NONE = 2;

    /** A remark may take 200 GBK bytes: 100 CJK or 200 Latin characters. */
    static final int REMARK_MAX_BYTES = 200;

    private static final long DAY = 86400L;
    private static final long GMT8 = 28800L;

    private AttendanceHandlers() {
    }

    /** What these commands keep (ServerState.area). */
    public static final class Area {
        /** A site where one may check in: its APs by MAC. */
        public static final class Node {
            public int corpId;
            public int id;
            public String name;
            public final List<AttendAPInfo> aps = new ArrayList<AttendAPInfo>();
        }

        /** A corp's attendance time (one per corp, as the app configures it). */
        public static final class Time {
            public int corpId;
            public int id;
            public int ontime;
            public int offtime;
        }

        /** One member's day: check-in and check-out with their remarks and approvals. */
        public static final class Record {
            public int corpId;
            public int userId;
            public long day;
            public int timeId;
            public int ontime;
            public int offtime;
            public long onTime;
            public int onType = TYPE_NONE;
            public long offTime;
            public int offType = TYPE_NONE;
            public String onRemark = "";
            public long onRemarkTime;
            public String offRemark = "";
            public long offRemarkTime;
            public int onApprove;
            public int offApprove;
            public int onApprover;
            public int offApprover;
            public long onApproveTime;
            public long offApproveTime;
        }

        public final List<Node> nodes = new ArrayList<Node>();
        public final List<Time> times = new ArrayList<Time>();
        public final List<Record> records = new ArrayList<Record>();
        /** Corp id + ":" + user id of the staff exempt from attendance. */
        public final Set<String> exempt = new HashSet<String>();
        /** The instant (epoch seconds) stamps are judged at; null: the server's time. */
        public Long clock;
        private int nextNodeId = 1;
        private int nextTimeId = 1;

        public Node node(int corpId, int id) {
            for (Node node : nodes) {
                if (node.corpId == corpId && node.id == id) {
                    return node;
                }
            }
            return null;
        }

        public Time time(int corpId) {
            for (Time time : times) {
                if (time.corpId == corpId) {
                    return time;
                }
            }
            return null;
        }

        public Record record(int corpId, int userId, long day) {
            for (Record record : records) {
                if (record.corpId == corpId && record.userId == userId && record.day == day) {
                    return record;
                }
            }
            return null;
        }

        public boolean isExempt(int corpId, int userId) {
            return exempt.contains(corpId + ":" + userId);
        }
    }

    static void register(StandInServer server) {
        server.register(9401, new OnAdd());
        server.register(9402, new OffAdd());
        server.register(9403, new OffGet());
        server.register(9404, new RemarkUpdate());
        server.register(9405, new AbnormalStatistics());
        server.register(9406, new AbnormalGet());
        server.register(9408, new ApproveUpdate());
        server.register(9411, new NodeUpdate());
        server.register(9412, new NodeGet());
        server.register(9413, new TimeUpdate());
        server.register(9414, new TimeGet());
        server.register(9415, new RemarkApproveStatistics());
        server.register(9416, new RemarkStatistics());
        server.register(9419, new StaffCfgUpdate());
        server.register(9420, new StaffCfgGet());
        server.register(9421, new NodeUpdate());
        server.register(9423, new TimeGet());
        server.register(9424, new NodeGet());
    }

    static Area area(ServerState state) {
        return state.area(Area.class);
    }

    static long now(ServerState state) {
        Long clock = area(state).clock;
        return clock != null ? clock.longValue() : state.now();
    }

    /** The app's day index of instant (seconds): days of GMT+8. */
    static long dayOf(long instant) {
        return (instant + GMT8) / DAY;
    }

    /** Seconds past midnight GMT+8 of instant. */
    static int localSecondOfDay(long instant) {
        return (int) ((instant + GMT8) % DAY);
    }

    /** A configured time of day (UTC seconds of day, as sent) as seconds past midnight GMT+8. */
    static int local(int timeOfDay) {
        return (int) (((timeOfDay + GMT8) % DAY + DAY) % DAY);
    }

    /** The caller's membership, or null when comInput names no member of its corp. */
    static ServerState.Staff member(ServerState state, CommonInput in) {
        return in == null ? null : state.staffOf(in.corpId, in.userId);
    }

    static boolean isAdmin(ServerState.Staff member) {
        return member != null && member.role == ServerState.ROLE_ADMIN;
    }

    /** Whether aps (what the phone sees) hold an AP configured at one of the corp's sites. */
    static boolean onConfiguredAp(Area area, int corpId, List aps) {
        if (aps == null) {
            return false;
        }
        for (Object o : aps) {
            AttendAPInfo seen = (AttendAPInfo) o;
            for (Area.Node node : area.nodes) {
                if (node.corpId != corpId) {
                    continue;
                }
                for (AttendAPInfo ap : node.aps) {
                    if (ap.mac == seen.mac) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    static int gbkLength(String text) {
        try {
            return text.getBytes("GBK").length;
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    static AttendanceTimeInfo timeInfo(Area.Time time) {
        return new AttendanceTimeInfo(time.ontime, time.offtime, time.id, 1);
    }

    /** The stamp reply: one result for the request. */
    static SCESecureAttendanceAddOffline stampReply(int result, Area.Time time, long day, long instant) {
        SCESecureAttendanceAddOffline reply = new SCESecureAttendanceAddOffline();
        reply.vAttendanceTimeInfoResult = new ArrayList<AttendanceTimeInfoResult>();
        AttendanceTimeInfoResult entry = new AttendanceTimeInfoResult();
        entry.result = result;
        entry.attendancetimeinfo = time == null ? new AttendanceTimeInfo() : timeInfo(time);
        entry.attandid = (int) day;
        entry.attendtime = instant;
        reply.vAttendanceTimeInfoResult.add(entry);
        reply.retVal = Handler.ok();
        return reply;
    }

    /**
     * Checks a stamp: the caller is a member, not exempt, the corp has a time and the phone sees a
     * configured AP. Returns the refusal's stamp result, or 0.
     */
    static int refusal(ServerState state, CommonInput in, List aps) {
        Area area = area(state);
        if (area.time(in.corpId) == null || area.isExempt(in.corpId, in.userId)) {
            return STAMP_NO_RULE;
        }
        if (!onConfiguredAp(area, in.corpId, aps)) {
            return STAMP_AP_NOT_CONFIGURED;
        }
        return 0;
    }

    static Area.Record recordFor(Area area, CommonInput in, long day, Area.Time time) {
        Area.Record record = area.record(in.corpId, in.userId, day);
        if (record == null) {
            record = new Area.Record();
            record.corpId = in.corpId;
            record.userId = in.userId;
            record.day = day;
            record.timeId = time.id;
            record.ontime = time.ontime;
            record.offtime = time.offtime;
            area.records.add(record);
        }
        return record;
    }

    /** 9401 AttendanceOnAdd: check in, late when after the configured start. */
    static final class OnAdd extends Handler<CSESecureAttendanceOnAdd, SCESecureAttendanceAddOffline> {
        @Override
        protected CSESecureAttendanceOnAdd newRequest() {
            return new CSESecureAttendanceOnAdd();
        }

        @Override
        protected SCESecureAttendanceAddOffline handle(CSESecureAttendanceOnAdd request, ServerState state) {
            if (member(state, request.comInput) == null) {
                SCESecureAttendanceAddOffline reply = new SCESecureAttendanceAddOffline();
                reply.retVal = fail(RET_NOT_MEMBER, "不是企业成员");
                return reply;
            }
            Area area = area(state);
            CommonInput in = request.comInput;
            long instant = now(state);
            long day = dayOf(instant);
            Area.Time time = area.time(in.corpId);
            int refused = refusal(state, in, request.vapinfo);
            if (refused != 0) {
                return stampReply(refused, time, day, instant);
            }
            Area.Record record = area.record(in.corpId, in.userId, day);
            if (record != null && record.offType != TYPE_NONE) {
                return stampReply(STAMP_ALREADY_OFF, time, day, instant);
            }
            if (record != null && record.onType != TYPE_NONE) {
                return stampReply(STAMP_DUPLICATE, time, day, instant);
            }
            record = recordFor(area, in, day, time);
            record.onTime = instant;
            boolean late = localSecondOfDay(instant) > local(time.ontime);
            record.onType = late ? TYPE_ABNORMAL : TYPE_NORMAL;
            return stampReply(late ? STAMP_LATE : STAMP_ON_TIME, time, day, instant);
        }
    }

    /** 9402 AttendanceOffAdd: check out (again: the last one counts), early before the configured end. */
    static final class OffAdd extends Handler<CSESecureAttendanceOffAdd, SCESecureAttendanceAddOffline> {
        @Override
        protected CSESecureAttendanceOffAdd newRequest() {
            return new CSESecureAttendanceOffAdd();
        }

        @Override
        protected SCESecureAttendanceAddOffline handle(CSESecureAttendanceOffAdd request, ServerState state) {
            if (member(state, request.comInput) == null) {
                SCESecureAttendanceAddOffline reply = new SCESecureAttendanceAddOffline();
                reply.retVal = fail(RET_NOT_MEMBER, "不是企业成员");
                return reply;
            }
            Area area = area(state);
            CommonInput in = request.comInput;
            long instant = now(state);
            long day = dayOf(instant);
            Area.Time time = area.time(in.corpId);
            int refused = refusal(state, in, request.vapinfo);
            if (refused != 0) {
                return stampReply(refused, time, day, instant);
            }
            if (request.remark != null && gbkLength(request.remark) > REMARK_MAX_BYTES) {
                SCESecureAttendanceAddOffline reply = new SCESecureAttendanceAddOffline();
                reply.retVal = fail(RET_BAD_ARGUMENT, "备注内容最多只能输入100个中文或者200个英文数字");
                return reply;
            }
            Area.Record record = recordFor(area, in, day, time);
            record.offTime = instant;
            boolean early = localSecondOfDay(instant) < local(time.offtime);
            record.offType = early ? TYPE_ABNORMAL : TYPE_NORMAL;
            if (request.remark != null && request.remark.length() > 0) {
                record.offRemark = request.remark;
                record.offRemarkTime = instant;
            }
            return stampReply(early ? STAMP_EARLY : STAMP_ON_TIME, time, day, instant);
        }
    }

    static AttendAbnormalInfo abnormalInfo(Area.Record record) {
        AttendAbnormalInfo info = new AttendAbnormalInfo();
        info.attandid = record.day;
        info.attendancetimeId = record.timeId;
        info.OnAttendTime = record.onTime;
        info.OnAttendType = record.onType;
        info.OffAttendTime = record.offTime;
        info.OffAttendType = record.offType;
        info.OnRemarkFlag = record.onRemark.length() > 0 ? 1 : 0;
        info.OffRemarkFlag = record.offRemark.length() > 0 ? 1 : 0;
        info.ontime = record.ontime;
        info.offtime = record.offtime;
        // seconds past the configured time (late: on > 0, early: off < 0), as the history page compares them
        info.OnTolerance = record.onTime > 0 ? localSecondOfDay(record.onTime) - local(record.ontime) : 0;
        info.OffTolerance = record.offTime > 0 ? localSecondOfDay(record.offTime) - local(record.offtime) : 0;
        info.Flag = record.onType != TYPE_NORMAL || record.offType != TYPE_NORMAL ? 1 : 0;
        return info;
    }

    /** 9403 AttendanceOffGet: the caller's record of a day; type 2 where there is no stamp. */
    static final class OffGet extends Handler<CSESecureAttendanceOffGet, SCESecureAttendanceOffGet> {
        @Override
        protected CSESecureAttendanceOffGet newRequest() {
            return new CSESecureAttendanceOffGet();
        }

        @Override
        protected SCESecureAttendanceOffGet handle(CSESecureAttendanceOffGet request, ServerState state) {
            SCESecureAttendanceOffGet reply = new SCESecureAttendanceOffGet();
            if (member(state, request.comInput) == null) {
                reply.retVal = fail(RET_NOT_MEMBER, "不是企业成员");
                return reply;
            }
            Area.Record record = area(state).record(request.comInput.corpId, request.comInput.userId, request.attandid);
            if (record == null) {
                record = new Area.Record();
                record.day = request.attandid;
            }
            reply.attendanceInfo = abnormalInfo(record);
            reply.retVal = ok();
            return reply;
        }
    }

    /** 9404 AttendanceAbnormalRemarkUpdate: the caller's remark on a day's check-in (sort 0) or check-out (1). */
    static final class RemarkUpdate extends Handler<CSESecureAttendanceAbnormalRemarkUpdate, SCESecureAttendanceOnAdd> {
        @Override
        protected CSESecureAttendanceAbnormalRemarkUpdate newRequest() {
            return new CSESecureAttendanceAbnormalRemarkUpdate();
        }

        @Override
        protected SCESecureAttendanceOnAdd handle(CSESecureAttendanceAbnormalRemarkUpdate request, ServerState state) {
            SCESecureAttendanceOnAdd reply = new SCESecureAttendanceOnAdd();
            reply.attandid = request.attandid;
            if (member(state, request.comInput) == null) {
                reply.retVal = fail(RET_NOT_MEMBER, "不是企业成员");
                return reply;
            }
            String remark = request.remark == null ? "" : request.remark;
            if (remark.trim().length() == 0 || gbkLength(remark.trim()) > REMARK_MAX_BYTES) {
                reply.retVal = fail(RET_BAD_ARGUMENT, "备注内容最多只能输入100个中文或者200个英文数字");
                return reply;
            }
            Area area = area(state);
            Area.Record record = area.record(request.comInput.corpId, request.comInput.userId, request.attandid);
            if (record == null) {
                Area.Time time = area.time(request.comInput.corpId);
                if (time == null) {
                    reply.retVal = fail(RET_NO_RECORD, "没有配置打卡规则");
                    return reply;
                }
                record = recordFor(area, request.comInput, request.attandid, time);
            }
            if (request.sort == 0) {
                record.onRemark = remark;
                record.onRemarkTime = now(state);
            } else {
                record.offRemark = remark;
                record.offRemarkTime = now(state);
            }
            reply.retVal = ok();
            return reply;
        }
    }

    /** Whether record's day lies in [start, end] (epoch seconds). */
    static boolean inWindow(Area.Record record, long start, long end) {
        long dayStart = record.day * DAY - GMT8;
        return dayStart + DAY > start && dayStart <= end;
    }

    static boolean isAbnormal(Area.Record record) {
        return record.onType != TYPE_NORMAL || record.offType != TYPE_NORMAL;
    }

    /** 9405 AttendanceAbnormalStasticsGet: the caller's records with a late, early or missing stamp in a window. */
    static final class AbnormalStatistics extends Handler<CSESecureAttendanceAbnormalStasticsGet, SCESecureAttendanceAbnormalStasticsGet> {
        @Override
        protected CSESecureAttendanceAbnormalStasticsGet newRequest() {
            return new CSESecureAttendanceAbnormalStasticsGet();
        }

        @Override
        protected SCESecureAttendanceAbnormalStasticsGet handle(CSESecureAttendanceAbnormalStasticsGet request, ServerState state) {
            SCESecureAttendanceAbnormalStasticsGet reply = new SCESecureAttendanceAbnormalStasticsGet();
            reply.vAbnormalInfo = new ArrayList<AttendAbnormalInfo>();
            if (member(state, request.comInput) == null) {
                reply.retVal = fail(RET_NOT_MEMBER, "不是企业成员");
                return reply;
            }
            for (Area.Record record : area(state).records) {
                if (record.corpId == request.comInput.corpId && record.userId == request.comInput.userId
                        && inWindow(record, request.starttime, request.endtime) && isAbnormal(record)) {
                    reply.vAbnormalInfo.add(abnormalInfo(record));
                }
            }
            reply.retVal = ok();
            return reply;
        }
    }

    /** 9406 AttendanceAbnormalGet: the remark and approval of one stamp of the caller. */
    static final class AbnormalGet extends Handler<CSESecureAttendanceAbnormalGet, SCESecureAttendanceAbnormalGet> {
        @Override
        protected CSESecureAttendanceAbnormalGet newRequest() {
            return new CSESecureAttendanceAbnormalGet();
        }

        @Override
        protected SCESecureAttendanceAbnormalGet handle(CSESecureAttendanceAbnormalGet request, ServerState state) {
            SCESecureAttendanceAbnormalGet reply = new SCESecureAttendanceAbnormalGet();
            if (member(state, request.comInput) == null) {
                reply.retVal = fail(RET_NOT_MEMBER, "不是企业成员");
                return reply;
            }
            Area.Record record = area(state).record(request.comInput.corpId, request.comInput.userId, request.attandid);
            if (record == null) {
                reply.retVal = fail(RET_NO_RECORD, "没有考勤记录");
                return reply;
            }
            boolean on = request.sort == 0;
            reply.remark = on ? record.onRemark : record.offRemark;
            reply.remarktime = on ? record.onRemarkTime : record.offRemarkTime;
            reply.ApproveResult = on ? record.onApprove : record.offApprove;
            reply.ApproveTime = on ? record.onApproveTime : record.offApproveTime;
            reply.Approver = on ? record.onApprover : record.offApprover;
            reply.retVal = ok();
            return reply;
        }
    }

    /**
     * 9408 AttendanceAbnormalApproveUpdate: an admin approves one stamp of the member named by
     * approver (the staff whose record it is) with result approve.
     */
    static final class ApproveUpdate extends Handler<CSESecureAttendanceAbnormalApproveUpdate, SCESecureAttendanceOnAdd> {
        @Override
        protected CSESecureAttendanceAbnormalApproveUpdate newRequest() {
            return new CSESecureAttendanceAbnormalApproveUpdate();
        }

        @Override
        protected SCESecureAttendanceOnAdd handle(CSESecureAttendanceAbnormalApproveUpdate request, ServerState state) {
            SCESecureAttendanceOnAdd reply = new SCESecureAttendanceOnAdd();
            reply.attandid = request.attandid;
            if (!isAdmin(member(state, request.comInput))) {
                reply.retVal = fail(RET_NOT_ADMIN, "只有管理员可以批注");
                return reply;
            }
            Area.Record record = area(state).record(request.comInput.corpId, request.approver, request.attandid);
            if (record == null) {
                reply.retVal = fail(RET_NO_RECORD, "没有考勤记录");
                return reply;
            }
            if (request.sort == 0) {
                record.onApprove = request.approve;
                record.onApprover = request.comInput.userId;
                record.onApproveTime = now(state);
            } else {
                record.offApprove = request.approve;
                record.offApprover = request.comInput.userId;
                record.offApproveTime = now(state);
            }
            reply.retVal = ok();
            return reply;
        }
    }

    /**
     * 9411 AttendanceNodeUpdate and 9421: node 0 (or unknown) with a name adds a site; a known node
     * with a name takes the new name and APs; a known node with an empty name is deleted. Admins only.
     */
    static final class NodeUpdate extends Handler<CSESecureAttendanceNodeUpdate, SCESecureAttendanceNodeUpdate> {
        @Override
        protected CSESecureAttendanceNodeUpdate newRequest() {
            return new CSESecureAttendanceNodeUpdate();
        }

        @Override
        protected SCESecureAttendanceNodeUpdate handle(CSESecureAttendanceNodeUpdate request, ServerState state) {
            SCESecureAttendanceNodeUpdate reply = new SCESecureAttendanceNodeUpdate();
            if (!isAdmin(member(state, request.comInput))) {
                reply.retVal = fail(RET_NOT_ADMIN, "只有管理员可以设置打卡地点");
                return reply;
            }
            Area area = area(state);
            int corpId = request.comInput.corpId;
            Area.Node node = area.node(corpId, request.attendnoteid);
            boolean named = request.name != null && request.name.trim().length() > 0;
            if (node != null && !named) {
                area.nodes.remove(node);
                reply.attendnoteid = node.id;
                reply.retVal = ok();
                return reply;
            }
            if (!named) {
                reply.retVal = fail(RET_BAD_ARGUMENT, "请输入打卡地点");
                return reply;
            }
            if (request.vapinfo == null || request.vapinfo.size() == 0) {
                reply.retVal = fail(RET_BAD_ARGUMENT, "至少选择一个WiFi信号");
                return reply;
            }
            if (node == null) {
                node = new Area.Node();
                node.corpId = corpId;
                node.id = area.nextNodeId++;
                area.nodes.add(node);
            }
            node.name = request.name;
            node.aps.clear();
            for (Object ap : request.vapinfo) {
                node.aps.add((AttendAPInfo) ap);
            }
            reply.attendnoteid = node.id;
            reply.retVal = ok();
            return reply;
        }
    }

    /** 9412 / 9424 AttendanceNodeGet: the caller's corp's sites with their APs. */
    static final class NodeGet extends Handler<CSESecureAttendanceNodeGet, SCESecureAttendanceNodeGet> {
        @Override
        protected CSESecureAttendanceNodeGet newRequest() {
            return new CSESecureAttendanceNodeGet();
        }

        @Override
        protected SCESecureAttendanceNodeGet handle(CSESecureAttendanceNodeGet request, ServerState state) {
            SCESecureAttendanceNodeGet reply = new SCESecureAttendanceNodeGet();
            reply.vattendancenodeinfo = new ArrayList<AttendanceNodeInfo>();
            if (member(state, request.comInput) == null) {
                reply.retVal = fail(RET_NOT_MEMBER, "不是企业成员");
                return reply;
            }
            for (Area.Node node : area(state).nodes) {
                if (node.corpId == request.comInput.corpId) {
                    reply.vattendancenodeinfo.add(new AttendanceNodeInfo(node.id, node.name, new ArrayList<AttendAPInfo>(node.aps)));
                }
            }
            reply.retVal = ok();
            return reply;
        }
    }

    /** 9413 AttendanceTimeUpdate: the corp's attendance time (the first entry); admins only. */
    static final class TimeUpdate extends Handler<CSESecureAttendanceTimeUpdate, SCESecureAttendanceTimeUpdate> {
        @Override
        protected CSESecureAttendanceTimeUpdate newRequest() {
            return new CSESecureAttendanceTimeUpdate();
        }

        @Override
        protected SCESecureAttendanceTimeUpdate handle(CSESecureAttendanceTimeUpdate request, ServerState state) {
            SCESecureAttendanceTimeUpdate reply = new SCESecureAttendanceTimeUpdate();
            reply.vattendtimeid = new ArrayList<Integer>();
            if (!isAdmin(member(state, request.comInput))) {
                reply.retVal = fail(RET_NOT_ADMIN, "只有管理员可以设置打卡时间");
                return reply;
            }
            if (request.vAttendanceTimeInfo == null || request.vAttendanceTimeInfo.size() == 0) {
                reply.retVal = fail(RET_BAD_ARGUMENT, "缺少打卡时间");
                return reply;
            }
            AttendanceTimeInfo info = (AttendanceTimeInfo) request.vAttendanceTimeInfo.get(0);
            if (local(info.ontime) == local(info.offtime)) {
                reply.retVal = fail(RET_BAD_ARGUMENT, "上班和下班时间不能相同");
                return reply;
            }
            Area area = area(state);
            Area.Time time = area.time(request.comInput.corpId);
            if (time == null) {
                time = new Area.Time();
                time.corpId = request.comInput.corpId;
                time.id = area.nextTimeId++;
                area.times.add(time);
            }
            time.ontime = info.ontime;
            time.offtime = info.offtime;
            reply.vattendtimeid.add(time.id);
            reply.retVal = ok();
            return reply;
        }
    }

    /** 9414 / 9423 AttendanceTimeGet: the corp's attendance time, or none. */
    static final class TimeGet extends Handler<CSESecureAttendanceTimeGet, SCESecureAttendanceTimeGet> {
        @Override
        protected CSESecureAttendanceTimeGet newRequest() {
            return new CSESecureAttendanceTimeGet();
        }

        @Override
        protected SCESecureAttendanceTimeGet handle(CSESecureAttendanceTimeGet request, ServerState state) {
            SCESecureAttendanceTimeGet reply = new SCESecureAttendanceTimeGet();
            reply.vattendancetimeinfo = new ArrayList<AttendanceTimeInfo>();
            if (member(state, request.comInput) == null) {
                reply.retVal = fail(RET_NOT_MEMBER, "不是企业成员");
                return reply;
            }
            Area.Time time = area(state).time(request.comInput.corpId);
            if (time != null) {
                reply.vattendancetimeinfo.add(timeInfo(time));
            }
            reply.retVal = ok();
            return reply;
        }
    }

    /**
     * 9415 AttendanceAllRemarkApproveStatis: the members of the corp with abnormal stamps in a window, each with
     * the number of those not yet approved; admins only.
     */
    static final class RemarkApproveStatistics extends Handler<CSESecureAttendanceAllRemarkApproveStatis, SCESecureAttendanceAllRemarkApproveStatis> {
        @Override
        protected CSESecureAttendanceAllRemarkApproveStatis newRequest() {
            return new CSESecureAttendanceAllRemarkApproveStatis();
        }

        @Override
        protected SCESecureAttendanceAllRemarkApproveStatis handle(CSESecureAttendanceAllRemarkApproveStatis request, ServerState state) {
            SCESecureAttendanceAllRemarkApproveStatis reply = new SCESecureAttendanceAllRemarkApproveStatis();
            reply.vApproveStatis = new ArrayList<StaffRemarkApproveStatis>();
            if (!isAdmin(member(state, request.comInput))) {
                reply.retVal = fail(RET_NOT_ADMIN, "只有管理员可以查看");
                return reply;
            }
            Area area = area(state);
            for (ServerState.Staff staff : state.staff) {
                if (staff.corpId != request.comInput.corpId || area.isExempt(staff.corpId, staff.userId)) {
                    continue;
                }
                int abnormal = 0;
                int pending = 0;
                for (Area.Record record : area.records) {
                    if (record.corpId == staff.corpId && record.userId == staff.userId
                            && inWindow(record, request.starttime, request.endtime)) {
                        abnormal += (record.onType != TYPE_NORMAL ? 1 : 0) + (record.offType != TYPE_NORMAL ? 1 : 0);
                        pending += (record.onType != TYPE_NORMAL && record.onApprove == 0 ? 1 : 0)
                                + (record.offType != TYPE_NORMAL && record.offApprove == 0 ? 1 : 0);
                    }
                }
                if (abnormal > 0) {
                    reply.vApproveStatis.add(new StaffRemarkApproveStatis(staff.userId, pending));
                }
            }
            reply.retVal = ok();
            return reply;
        }
    }

    /** 9416 AttendanceAllRemarkStatis: one member's stamps with remarks and approvals in a window (self, or an admin). */
    static final class RemarkStatistics extends Handler<CSESecureAttendanceAllRemarkStatis, SCESecureAttendanceAllRemark> {
        @Override
        protected CSESecureAttendanceAllRemarkStatis newRequest() {
            return new CSESecureAttendanceAllRemarkStatis();
        }

        @Override
        protected SCESecureAttendanceAllRemark handle(CSESecureAttendanceAllRemarkStatis request, ServerState state) {
            SCESecureAttendanceAllRemark reply = new SCESecureAttendanceAllRemark();
            reply.vRemark = new ArrayList<StaffRemarkInfo>();
            ServerState.Staff caller = member(state, request.comInput);
            int uid = request.UId == 0 ? request.comInput.userId : request.UId;
            if (caller == null || (uid != caller.userId && !isAdmin(caller))) {
                reply.retVal = fail(RET_NOT_ADMIN, "只有管理员可以查看");
                return reply;
            }
            for (Area.Record record : area(state).records) {
                if (record.corpId != caller.corpId || record.userId != uid
                        || !inWindow(record, request.starttime, request.endtime)) {
                    continue;
                }
                for (int sort = 0; sort < 2; sort++) {
                    StaffRemarkInfo info = new StaffRemarkInfo();
                    info.attendancetimeId = record.timeId;
                    info.sort = sort;
                    info.remark = sort == 0 ? record.onRemark : record.offRemark;
                    info.remarktime = sort == 0 ? record.onRemarkTime : record.offRemarkTime;
                    info.ApproveResult = sort == 0 ? record.onApprove : record.offApprove;
                    info.ApproveTime = sort == 0 ? record.onApproveTime : record.offApproveTime;
                    info.Approver = sort == 0 ? record.onApprover : record.offApprover;
                    info.OnAttendTime = record.onTime;
                    info.OnAttendType = record.onType;
                    info.OffAttendTime = record.offTime;
                    info.OffAttendType = record.offType;
                    info.AttendId = (int) record.day;
                    info.ontime = record.ontime;
                    info.offtime = record.offtime;
                    reply.vRemark.add(info);
                }
            }
            reply.retVal = ok();
            return reply;
        }
    }

    /**
     * 9419 AttendanceStaffCfgUpdate: the complete list of staff exempt from attendance (entries
     * with attendance time -1); everyone else attends. Admins only.
     */
    static final class StaffCfgUpdate extends Handler<CSESecureAttendanceStaffCfgUpdate, SCESecureAttendanceStaffCfgUpdate> {
        @Override
        protected CSESecureAttendanceStaffCfgUpdate newRequest() {
            return new CSESecureAttendanceStaffCfgUpdate();
        }

        @Override
        protected SCESecureAttendanceStaffCfgUpdate handle(CSESecureAttendanceStaffCfgUpdate request, ServerState state) {
            SCESecureAttendanceStaffCfgUpdate reply = new SCESecureAttendanceStaffCfgUpdate();
            if (!isAdmin(member(state, request.comInput))) {
                reply.retVal = fail(RET_NOT_ADMIN, "只有管理员可以设置");
                return reply;
            }
            int corpId = request.comInput.corpId;
            Set<String> exempt = new HashSet<String>();
            if (request.vstaffattendcfg != null) {
                for (Object o : request.vstaffattendcfg) {
                    AttendStaffCfgInfo cfg = (AttendStaffCfgInfo) o;
                    if (state.staffOf(corpId, cfg.UId) == null) {
                        reply.retVal = fail(RET_NOT_MEMBER, "不是企业成员");
                        return reply;
                    }
                    if (cfg.attendancetimeId == -1) {
                        exempt.add(corpId + ":" + cfg.UId);
                    }
                }
            }
            Area area = area(state);
            List<String> others = new ArrayList<String>();
            for (String key : area.exempt) {
                if (!key.startsWith(corpId + ":")) {
                    others.add(key);
                }
            }
            area.exempt.clear();
            area.exempt.addAll(others);
            area.exempt.addAll(exempt);
            reply.attendcfgId = corpId;
            reply.retVal = ok();
            return reply;
        }
    }

    /** 9420 AttendanceStaffCfgGet: each member of the corp with the time they attend (-1: exempt). */
    static final class StaffCfgGet extends Handler<CSESecureAttendanceStaffCfgGet, SCESecureAttendanceStaffCfgGet> {
        @Override
        protected CSESecureAttendanceStaffCfgGet newRequest() {
            return new CSESecureAttendanceStaffCfgGet();
        }

        @Override
        protected SCESecureAttendanceStaffCfgGet handle(CSESecureAttendanceStaffCfgGet request, ServerState state) {
            SCESecureAttendanceStaffCfgGet reply = new SCESecureAttendanceStaffCfgGet();
            reply.vstaffattendcfg = new ArrayList<AttendStaffCfgInfo>();
            if (member(state, request.comInput) == null) {
                reply.retVal = fail(RET_NOT_MEMBER, "不是企业成员");
                return reply;
            }
            Area area = area(state);
            Area.Time time = area.time(request.comInput.corpId);
            for (ServerState.Staff staff : state.staff) {
                if (staff.corpId != request.comInput.corpId) {
                    continue;
                }
                AttendStaffCfgInfo cfg = new AttendStaffCfgInfo();
                cfg.attendcfgId = staff.corpId;
                cfg.UId = staff.userId;
                cfg.attendancetimeId = area.isExempt(staff.corpId, staff.userId) ? -1 : (time == null ? 0 : time.id);
                cfg.CreatTime = staff.addTime;
                reply.vstaffattendcfg.add(cfg);
            }
            reply.retVal = ok();
            return reply;
        }
    }
}
