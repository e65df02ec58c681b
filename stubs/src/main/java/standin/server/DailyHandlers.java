// Part of the stand-in server (package standin.server): the commands of the daily, weekly and
// monthly report jobs. Written for this project from the app's callers (DailyNewManager and its
// callbacks, the daily screens) and the structs.
package standin.server;

import com.tencent.esecureshark.MESecure.CSESecureDlyAddDaily;
import com.tencent.esecureshark.MESecure.CSESecureDlyCommentReport;
import com.tencent.esecureshark.MESecure.CSESecureDlyCreateWXShare;
import com.tencent.esecureshark.MESecure.CSESecureDlyDelDaily;
import com.tencent.esecureshark.MESecure.CSESecureDlyEditDaily;
import com.tencent.esecureshark.MESecure.CSESecureDlyGetDailyList;
import com.tencent.esecureshark.MESecure.CSESecureDlyGetUserDailyContent;
import com.tencent.esecureshark.MESecure.CSESecureDlyIncSynReport;
import com.tencent.esecureshark.MESecure.CSESecureDlyPraiseReport;
import com.tencent.esecureshark.MESecure.CSESecureDlyUnpraiseReport;
import com.tencent.esecureshark.MESecure.CSESecureDlyUpdateReport;
import com.tencent.esecureshark.MESecure.CommonInput;
import com.tencent.esecureshark.MESecure.DCW_WXShareMember;
import com.tencent.esecureshark.MESecure.DGDL_Daily;
import com.tencent.esecureshark.MESecure.DGUDC_CommentItem;
import com.tencent.esecureshark.MESecure.DGUDC_PraiseItem;
import com.tencent.esecureshark.MESecure.DGUDC_ReportItem;
import com.tencent.esecureshark.MESecure.DISR_CommentItem;
import com.tencent.esecureshark.MESecure.DISR_PraiseItem;
import com.tencent.esecureshark.MESecure.DISR_ReportItem;
import com.tencent.esecureshark.MESecure.DailyDateTimeInfo;
import com.tencent.esecureshark.MESecure.DailyMember;
import com.tencent.esecureshark.MESecure.DailyTemplateItem;
import com.tencent.esecureshark.MESecure.DailyTemplateStruct;
import com.tencent.esecureshark.MESecure.SCESecureDlyAddDaily;
import com.tencent.esecureshark.MESecure.SCESecureDlyCommentReport;
import com.tencent.esecureshark.MESecure.SCESecureDlyCreateWXShare;
import com.tencent.esecureshark.MESecure.SCESecureDlyDelDaily;
import com.tencent.esecureshark.MESecure.SCESecureDlyEditDaily;
import com.tencent.esecureshark.MESecure.SCESecureDlyGetDailyList;
import com.tencent.esecureshark.MESecure.SCESecureDlyGetUserDailyContent;
import com.tencent.esecureshark.MESecure.SCESecureDlyIncSynReport;
import com.tencent.esecureshark.MESecure.SCESecureDlyPraiseReport;
import com.tencent.esecureshark.MESecure.SCESecureDlyUnpraiseReport;
import com.tencent.esecureshark.MESecure.SCESecureDlyUpdateReport;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * Dailies (a named group that writes daily, weekly or monthly reports), their members' reports per
 * period, praises and comments, and the remind share. Every change to a report, praise or comment
 * gets a new version; 9305 answers the changes of one daily and period newer than the client's
 * version, and the write commands tell the client whether it missed changes (needSyn).
 */
public final class DailyHandlers {
    /** ret values of the refusals below (negative: the app shows the message). */
    static final int RET_BAD_ARGUMENT = -1;
    static final int RET_NO_DAILY = -2;
    static final int RET_NOT_ALLOWED = -3;
    static final int RET_NO_REPORT = -4;

    /** Role bits of a daily member, as the app reads them (DailyNewData.fromDGDLDaily). */
    public static final int ROLE_MEMBER = 1;
    public static final int ROLE_READER = 2;

    public static final int TYPE_DAY = 1;
    public static final int TYPE_WEEK = 2;
    public static final int TYPE_MONTH = 3;

    /** The push type of a submitted report (com.tencent.xgpush.MESecure.PushStruct_Dly_Report). */
    static final String PUSH_REPORT = "Dly_Report";
    static final String APP_ALIAS = "RalmeVel/MorningMeeting";

    private DailyHandlers() {
    }

    /** What these commands keep (ServerState.area). */
    public static final class Area {
        public static final class Daily {
            public int id;
            public int corpId;
            public int ownerId;
            public String title = "";
            public String desc = "";
            public int type = TYPE_DAY;
            /** 0: the members see each other's reports; 1: only the followers see them all. */
            public int watchMod;
            /** 1: the server reminds the members who have not written. */
            public int pushMod;
            public String temp = "";
            public boolean useTemp;
            public DailyDateTimeInfo timeInfo;
            public int status;
            public long createTime;
            public long lastUpTime;
            /** user id to role bits (ROLE_MEMBER, ROLE_READER). */
            public final Map<Integer, Integer> roles = new LinkedHashMap<Integer, Integer>();

            public boolean isMember(int userId) {
                Integer role = roles.get(userId);
                return role != null && (role & ROLE_MEMBER) != 0;
            }

            public boolean isReader(int userId) {
                Integer role = roles.get(userId);
                return role != null && (role & ROLE_READER) != 0;
            }
        }

        /** One member's report of one period (date: the period's start, UTC seconds). */
        public static final class Report {
            public int dailyId;
            public long date;
            public int userId;
            public String text = "";
            public String summary = "";
            public String next = "";
            public String suggest = "";
            public String other = "";
            public final List<String> tempItems = new ArrayList<String>();
            /** When it was submitted, server seconds. */
            public long time;
            public long version;
        }

        public static final class Praise {
            public int dailyId;
            public long date;
            public int reportUId;
            public int praiseUId;
            /** 0 praised, 1 taken back. */
            public int status;
            public long time;
            public long version;
        }

        public static final class Comment {
            public int dailyId;
            public long date;
            public long commId;
            public int reportUId;
            public int beCommUId;
            public int commUId;
            public String text = "";
            public boolean isComment;
            /** 0 shown, 1 deleted. */
            public int status;
            public long time;
            public long version;
        }

        /** A remind share made by 9319: who it reminds. */
        public static final class Share {
            public long id;
            public int dailyId;
            public long date;
            public int userId;
            public String data = "";
            public final List<Integer> members = new ArrayList<Integer>();
        }

        public final Map<Integer, Daily> dailies = new LinkedHashMap<Integer, Daily>();
        public final List<Report> reports = new ArrayList<Report>();
        public final List<Praise> praises = new ArrayList<Praise>();
        public final List<Comment> comments = new ArrayList<Comment>();
        public final List<Share> shares = new ArrayList<Share>();
        private int nextDailyId = 1;
        private long nextCommentId = 1;
        private long nextShareId = 1;
        private long lastVersion;

        /** A version newer than every one before it (milliseconds, so it reads as a time). */
        long newVersion() {
            lastVersion = Math.max(lastVersion + 1, System.currentTimeMillis());
            return lastVersion;
        }

        /** The newest version of the reports, praises and comments of a daily's period; 0 if none. */
        long versionOf(int dailyId, long date) {
            long version = 0;
            for (Report r : reports) {
                if (r.dailyId == dailyId && r.date == date) {
                    version = Math.max(version, r.version);
                }
            }
            for (Praise p : praises) {
                if (p.dailyId == dailyId && p.date == date) {
                    version = Math.max(version, p.version);
                }
            }
            for (Comment c : comments) {
                if (c.dailyId == dailyId && c.date == date) {
                    version = Math.max(version, c.version);
                }
            }
            return version;
        }

        /** Seeds a daily of corp, made by owner, with its members (role ROLE_MEMBER) and followers (ROLE_READER). */
        public Daily addDaily(int corpId, int ownerId, String title, int type, int[] members, int[] readers) {
            Daily daily = new Daily();
            daily.id = nextDailyId++;
            daily.corpId = corpId;
            daily.ownerId = ownerId;
            daily.title = title;
            daily.type = type;
            daily.createTime = System.currentTimeMillis() / 1000L;
            daily.lastUpTime = daily.createTime;
            for (int userId : members) {
                daily.roles.put(userId, ROLE_MEMBER);
            }
            for (int userId : readers) {
                Integer old = daily.roles.get(userId);
                daily.roles.put(userId, (old == null ? 0 : old) | ROLE_READER);
            }
            dailies.put(daily.id, daily);
            return daily;
        }

        /** Seeds userId's submitted report of the period starting at date (UTC seconds). */
        public Report addReport(int dailyId, long date, int userId, String text, String summary) {
            Report report = new Report();
            report.dailyId = dailyId;
            report.date = date;
            report.userId = userId;
            report.text = text;
            report.summary = summary;
            report.time = System.currentTimeMillis() / 1000L;
            report.version = newVersion();
            reports.add(report);
            return report;
        }

        public Report findReport(int dailyId, long date, int userId) {
            for (Report r : reports) {
                if (r.dailyId == dailyId && r.date == date && r.userId == userId) {
                    return r;
                }
            }
            return null;
        }

        public Praise findPraise(int dailyId, long date, int reportUId, int praiseUId) {
            for (Praise p : praises) {
                if (p.dailyId == dailyId && p.date == date && p.reportUId == reportUId && p.praiseUId == praiseUId) {
                    return p;
                }
            }
            return null;
        }
    }

    static void register(StandInServer server) {
        server.register(9301, new AddDaily());
        server.register(9302, new EditDaily());
        server.register(9303, new DelDaily());
        server.register(9304, new GetDailyList());
        server.register(9305, new IncSynReport());
        server.register(9306, new UpdateReport());
        server.register(9308, new PraiseReport());
        server.register(9309, new UnpraiseReport());
        server.register(9310, new CommentReport());
        server.register(9316, new GetUserDailyContent());
        server.register(9319, new CreateWXShare());
    }

    // ---- shared checks -------------------------------------------------------------------------

    /** The requesting user, or 0 when the request carries no session. */
    static int userOf(CommonInput comInput) {
        return comInput == null ? 0 : comInput.userId;
    }

    static int corpOf(CommonInput comInput, int corpId) {
        return corpId != 0 ? corpId : comInput == null ? 0 : comInput.corpId;
    }

    /** The user belongs to the corp (a staff member of it). */
    static boolean inCorp(ServerState state, int corpId, int userId) {
        return userId != 0 && state.staffOf(corpId, userId) != null;
    }

    /** May change or delete the daily: its creator, or the corp's owner. */
    static boolean canManage(ServerState state, Area.Daily daily, int userId) {
        if (daily.ownerId == userId) {
            return true;
        }
        ServerState.Corp corp = state.corps.get(daily.corpId);
        return corp != null && corp.ownerId == userId;
    }

    /** Only the daily's members and followers see it. */
    static boolean canSee(Area.Daily daily, int userId) {
        return daily.isMember(userId) || daily.isReader(userId);
    }

    /**
     * Whether viewer sees the report of writer: everyone sees their own and the followers' reports;
     * the followers, the creator and the corp owner see all; the members see each other's only
     * when the daily lets them (watchMod 0).
     */
    static boolean canSeeReportOf(ServerState state, Area.Daily daily, int viewer, int writer) {
        if (viewer == writer || daily.isReader(writer) || daily.watchMod == 0) {
            return true;
        }
        return daily.isReader(viewer) || canManage(state, daily, viewer);
    }

    static Area.Daily findDaily(ServerState state, int dailyId) {
        return state.area(Area.class).dailies.get(dailyId);
    }

    /** Null when date is the start of a period of the daily's type, else why it is not. */
    static String checkPeriod(int type, long date) {
        if (date <= 0 || date % 86400L != 0) {
            return "报告日期无效";
        }
        if (type == TYPE_WEEK && ((date / 86400L) + 3) % 7 != 0) {
            // day 0 (1970-01-01) was a Thursday, so Mondays are the days d with (d + 3) % 7 == 0
            return "周报的日期须是一周的开始(周一)";
        }
        if (type == TYPE_MONTH && utc(date).get(Calendar.DAY_OF_MONTH) != 1) {
            return "月报的日期须是一个月的开始(1日)";
        }
        return null;
    }

    static Calendar utc(long seconds) {
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT+00:00"));
        cal.setTimeInMillis(seconds * 1000L);
        return cal;
    }

    /** The start of the period of type that holds the instant seconds. */
    static long periodStart(int type, long seconds) {
        Calendar cal = utc(seconds);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        long day = cal.getTimeInMillis() / 1000L;
        if (type == TYPE_WEEK) {
            long days = day / 86400L;
            return (days - ((days + 3) % 7 + 7) % 7) * 86400L;
        }
        if (type == TYPE_MONTH) {
            cal.set(Calendar.DAY_OF_MONTH, 1);
            return cal.getTimeInMillis() / 1000L;
        }
        return day;
    }

    /** The start of the period after the one starting at start. */
    static long nextPeriod(int type, long start) {
        if (type == TYPE_WEEK) {
            return start + 7 * 86400L;
        }
        if (type == TYPE_MONTH) {
            Calendar cal = utc(start);
            cal.add(Calendar.MONTH, 1);
            return cal.getTimeInMillis() / 1000L;
        }
        return start + 86400L;
    }

    /** Applies the fields of an add or edit to daily; null when they are valid, else the refusal. */
    static String applyFields(Area.Daily daily, String title, String desc, List members, int dlyType, int watchMod,
            int pushMod, String temp, DailyDateTimeInfo timeInfo) {
        if (title == null || title.trim().length() == 0) {
            return "请填写名称";
        }
        if (dlyType < TYPE_DAY || dlyType > TYPE_MONTH) {
            return "报告类型无效";
        }
        Map<Integer, Integer> roles = new LinkedHashMap<Integer, Integer>();
        boolean hasMember = false;
        if (members != null) {
            for (Object o : members) {
                DailyMember m = (DailyMember) o;
                Integer old = roles.get(m.userId);
                roles.put(m.userId, (old == null ? 0 : old) | m.role);
                hasMember |= (m.role & ROLE_MEMBER) != 0;
            }
        }
        if (!hasMember) {
            return "请填写参与人";
        }
        daily.title = title.trim();
        daily.desc = desc == null ? "" : desc;
        daily.type = dlyType;
        daily.watchMod = watchMod;
        daily.pushMod = pushMod;
        daily.temp = temp == null ? "" : temp;
        daily.timeInfo = pushMod == 1 ? timeInfo : null;
        daily.roles.clear();
        daily.roles.putAll(roles);
        return null;
    }

    static DGDL_Daily toStruct(Area.Daily daily) {
        DGDL_Daily d = new DGDL_Daily();
        d.dailyId = daily.id;
        d.ownerId = daily.ownerId;
        d.title = daily.title;
        d.desc = daily.desc;
        d.createTime = daily.createTime;
        d.member = new ArrayList<DailyMember>();
        for (Map.Entry<Integer, Integer> e : daily.roles.entrySet()) {
            d.member.add(new DailyMember(e.getKey(), e.getValue()));
        }
        d.timeInfo = daily.timeInfo;
        d.dailyStatus = daily.status;
        d.lastUpTime = daily.lastUpTime;
        d.dlyType = daily.type;
        d.watchMod = daily.watchMod;
        d.pushMod = daily.pushMod;
        d.temp = daily.temp;
        d.useTemp = daily.useTemp;
        return d;
    }

    static DailyTemplateStruct templateOf(List<String> items) {
        if (items.isEmpty()) {
            return null;
        }
        DailyTemplateStruct t = new DailyTemplateStruct();
        t.item = new ArrayList<DailyTemplateItem>();
        for (String text : items) {
            t.item.add(new DailyTemplateItem(text));
        }
        return t;
    }

    static String nameOf(ServerState state, int corpId, int userId) {
        ServerState.Staff staff = state.staffOf(corpId, userId);
        if (staff != null && staff.name.length() > 0) {
            return staff.name;
        }
        ServerState.User user = state.users.get(userId);
        return user != null && user.name.length() > 0 ? user.name : String.valueOf(userId);
    }

    /** needSyn of a write: the client had not seen every change before this one. */
    static boolean missedChanges(long clientVersion, long versionBefore) {
        return clientVersion < versionBefore;
    }

    // ---- dailies -------------------------------------------------------------------------------

    /** 9301 DlyAddDaily: a new daily in the corp, created by the requester. */
    static final class AddDaily extends Handler<CSESecureDlyAddDaily, SCESecureDlyAddDaily> {
        @Override
        protected CSESecureDlyAddDaily newRequest() {
            return new CSESecureDlyAddDaily();
        }

        @Override
        protected SCESecureDlyAddDaily handle(CSESecureDlyAddDaily request, ServerState state) {
            SCESecureDlyAddDaily reply = new SCESecureDlyAddDaily();
            int userId = userOf(request.comInput);
            int corpId = corpOf(request.comInput, request.corpId);
            if (!inCorp(state, corpId, userId)) {
                reply.retVal = fail(RET_NOT_ALLOWED, "不是本企业成员");
                return reply;
            }
            Area area = state.area(Area.class);
            Area.Daily daily = new Area.Daily();
            String error = applyFields(daily, request.title, request.desc, request.member, request.dlyType,
                    request.watchMod, request.pushMod, request.temp, request.timeInfo);
            if (error != null) {
                reply.retVal = fail(RET_BAD_ARGUMENT, error);
                return reply;
            }
            daily.id = area.nextDailyId++;
            daily.corpId = corpId;
            daily.ownerId = userId;
            daily.useTemp = request.useTemp;
            daily.createTime = state.now();
            daily.lastUpTime = daily.createTime;
            area.dailies.put(daily.id, daily);
            reply.retVal = ok();
            reply.dailyId = daily.id;
            reply.createTime = daily.createTime;
            return reply;
        }
    }

    /** 9302 DlyEditDaily: its creator (or the corp owner) changes a daily. */
    static final class EditDaily extends Handler<CSESecureDlyEditDaily, SCESecureDlyEditDaily> {
        @Override
        protected CSESecureDlyEditDaily newRequest() {
            return new CSESecureDlyEditDaily();
        }

        @Override
        protected SCESecureDlyEditDaily handle(CSESecureDlyEditDaily request, ServerState state) {
            SCESecureDlyEditDaily reply = new SCESecureDlyEditDaily();
            Area.Daily daily = findDaily(state, request.dailyId);
            int userId = userOf(request.comInput);
            if (daily == null) {
                reply.retVal = fail(RET_NO_DAILY, "日报不存在");
                return reply;
            }
            if (!canManage(state, daily, userId)) {
                reply.retVal = fail(RET_NOT_ALLOWED, "只有创建者可以设置");
                return reply;
            }
            Area.Daily changed = new Area.Daily();
            String error = applyFields(changed, request.title, request.desc, request.member, request.dlyType,
                    request.watchMod, request.pushMod, request.temp, request.timeInfo);
            if (error != null) {
                reply.retVal = fail(RET_BAD_ARGUMENT, error);
                return reply;
            }
            applyFields(daily, request.title, request.desc, request.member, request.dlyType, request.watchMod,
                    request.pushMod, request.temp, request.timeInfo);
            daily.lastUpTime = state.now();
            reply.retVal = ok();
            return reply;
        }
    }

    /** 9303 DlyDelDaily: its creator (or the corp owner) deletes a daily with its reports. */
    static final class DelDaily extends Handler<CSESecureDlyDelDaily, SCESecureDlyDelDaily> {
        @Override
        protected CSESecureDlyDelDaily newRequest() {
            return new CSESecureDlyDelDaily();
        }

        @Override
        protected SCESecureDlyDelDaily handle(CSESecureDlyDelDaily request, ServerState state) {
            SCESecureDlyDelDaily reply = new SCESecureDlyDelDaily();
            Area area = state.area(Area.class);
            Area.Daily daily = area.dailies.get(request.dailyId);
            if (daily == null) {
                reply.retVal = fail(RET_NO_DAILY, "日报不存在");
                return reply;
            }
            if (!canManage(state, daily, userOf(request.comInput))) {
                reply.retVal = fail(RET_NOT_ALLOWED, "只有创建者可以删除");
                return reply;
            }
            area.dailies.remove(daily.id);
            for (Iterator<Area.Report> it = area.reports.iterator(); it.hasNext();) {
                if (it.next().dailyId == daily.id) {
                    it.remove();
                }
            }
            for (Iterator<Area.Praise> it = area.praises.iterator(); it.hasNext();) {
                if (it.next().dailyId == daily.id) {
                    it.remove();
                }
            }
            for (Iterator<Area.Comment> it = area.comments.iterator(); it.hasNext();) {
                if (it.next().dailyId == daily.id) {
                    it.remove();
                }
            }
            reply.retVal = ok();
            return reply;
        }
    }

    /** 9304 DlyGetDailyList: the corp's dailies the user is a member or follower of (or the one asked). */
    static final class GetDailyList extends Handler<CSESecureDlyGetDailyList, SCESecureDlyGetDailyList> {
        @Override
        protected CSESecureDlyGetDailyList newRequest() {
            return new CSESecureDlyGetDailyList();
        }

        @Override
        protected SCESecureDlyGetDailyList handle(CSESecureDlyGetDailyList request, ServerState state) {
            SCESecureDlyGetDailyList reply = new SCESecureDlyGetDailyList();
            int userId = request.userId != 0 ? request.userId : userOf(request.comInput);
            int corpId = corpOf(request.comInput, request.corpId);
            reply.dailies = new ArrayList<DGDL_Daily>();
            for (Area.Daily daily : state.area(Area.class).dailies.values()) {
                if (daily.corpId == corpId && canSee(daily, userId)
                        && (request.dlyId == 0 || request.dlyId == daily.id)) {
                    reply.dailies.add(toStruct(daily));
                }
            }
            reply.retVal = ok();
            return reply;
        }
    }

    // ---- reports -------------------------------------------------------------------------------

    /**
     * 9305 DlyIncSynReport: the reports, praises and comments of one daily and period that changed
     * after the client's version (all of them for version 0), and the newest version.
     */
    static final class IncSynReport extends Handler<CSESecureDlyIncSynReport, SCESecureDlyIncSynReport> {
        @Override
        protected CSESecureDlyIncSynReport newRequest() {
            return new CSESecureDlyIncSynReport();
        }

        @Override
        protected SCESecureDlyIncSynReport handle(CSESecureDlyIncSynReport request, ServerState state) {
            SCESecureDlyIncSynReport reply = new SCESecureDlyIncSynReport();
            Area area = state.area(Area.class);
            Area.Daily daily = area.dailies.get(request.dailyId);
            int userId = userOf(request.comInput);
            if (daily == null) {
                reply.retVal = fail(RET_NO_DAILY, "日报不存在");
                return reply;
            }
            if (!canSee(daily, userId)) {
                reply.retVal = fail(RET_NOT_ALLOWED, "不是该日报的成员");
                return reply;
            }
            reply.incReport = new ArrayList<DISR_ReportItem>();
            reply.incPraise = new ArrayList<DISR_PraiseItem>();
            reply.incComment = new ArrayList<DISR_CommentItem>();
            for (Area.Report r : area.reports) {
                if (r.dailyId == daily.id && r.date == request.date && r.version > request.updateTime
                        && canSeeReportOf(state, daily, userId, r.userId)) {
                    reply.incReport.add(new DISR_ReportItem(r.userId, r.text, r.time, null, 1, r.suggest, r.other,
                            r.summary, r.next, templateOf(r.tempItems)));
                }
            }
            for (Area.Praise p : area.praises) {
                if (p.dailyId == daily.id && p.date == request.date && p.version > request.updateTime
                        && canSeeReportOf(state, daily, userId, p.reportUId)) {
                    DISR_PraiseItem item = new DISR_PraiseItem();
                    item.reportUId = p.reportUId;
                    item.praiseUId = p.praiseUId;
                    item.praiseStatus = p.status;
                    item.praiseTime = p.time;
                    reply.incPraise.add(item);
                }
            }
            for (Area.Comment c : area.comments) {
                if (c.dailyId == daily.id && c.date == request.date && c.version > request.updateTime
                        && canSeeReportOf(state, daily, userId, c.reportUId)) {
                    DISR_CommentItem item = new DISR_CommentItem();
                    item.reportUId = c.reportUId;
                    item.commId = c.commId;
                    item.text = c.text;
                    item.time = c.time;
                    item.beCommUId = c.beCommUId;
                    item.commUId = c.commUId;
                    item.commentStatus = c.status;
                    item.isComment = c.isComment;
                    reply.incComment.add(item);
                }
            }
            reply.updateTime = Math.max(request.updateTime, area.versionOf(daily.id, request.date));
            reply.retVal = ok();
            return reply;
        }
    }

    /**
     * 9306 DlyUpdateReport: a member writes (or rewrites) their report of a period, or a follower
     * their message; the daily's other members and followers get a push.
     */
    static final class UpdateReport extends Handler<CSESecureDlyUpdateReport, SCESecureDlyUpdateReport> {
        @Override
        protected CSESecureDlyUpdateReport newRequest() {
            return new CSESecureDlyUpdateReport();
        }

        @Override
        protected SCESecureDlyUpdateReport handle(CSESecureDlyUpdateReport request, ServerState state) {
            SCESecureDlyUpdateReport reply = new SCESecureDlyUpdateReport();
            Area area = state.area(Area.class);
            Area.Daily daily = area.dailies.get(request.dailyId);
            int userId = userOf(request.comInput);
            if (daily == null) {
                reply.retVal = fail(RET_NO_DAILY, "日报不存在");
                return reply;
            }
            if (request.userId != userId || !canSee(daily, userId)) {
                reply.retVal = fail(RET_NOT_ALLOWED, "不是该日报的成员");
                return reply;
            }
            String error = checkPeriod(daily.type, request.date);
            if (error != null) {
                reply.retVal = fail(RET_BAD_ARGUMENT, error);
                return reply;
            }
            boolean hasTemplate = request.tempItem != null && request.tempItem.item != null
                    && !request.tempItem.item.isEmpty();
            if ((request.text == null || request.text.trim().length() == 0) && !hasTemplate) {
                reply.retVal = fail(RET_BAD_ARGUMENT, "请输入内容");
                return reply;
            }
            long versionBefore = area.versionOf(daily.id, request.date);
            Area.Report report = area.findReport(daily.id, request.date, userId);
            if (report == null) {
                report = new Area.Report();
                report.dailyId = daily.id;
                report.date = request.date;
                report.userId = userId;
                area.reports.add(report);
            }
            report.text = request.text == null ? "" : request.text;
            report.summary = request.summary == null ? "" : request.summary;
            report.next = request.next == null ? "" : request.next;
            report.suggest = request.suggest == null ? "" : request.suggest;
            report.other = request.other == null ? "" : request.other;
            report.tempItems.clear();
            if (hasTemplate) {
                for (Object o : request.tempItem.item) {
                    report.tempItems.add(((DailyTemplateItem) o).text);
                }
            }
            report.time = state.now();
            report.version = area.newVersion();
            reply.needSyn = missedChanges(request.cLastUpTime, versionBefore);
            reply.sLastUpTime = report.version;
            reply.retVal = ok();
            pushReport(state, daily, report);
            return reply;
        }
    }

    /** The push each other member and follower of daily gets when report is submitted. */
    static void pushReport(ServerState state, Area.Daily daily, Area.Report report) {
        String custom;
        try {
            JSONObject customer = new JSONObject();
            customer.put("dailyid", String.valueOf(daily.id));
            customer.put("dailydate", String.valueOf(report.date));
            JSONObject common = new JSONObject();
            common.put("appalias", APP_ALIAS);
            common.put("customer", customer.toString());
            JSONObject push = new JSONObject();
            push.put("common", common);
            push.put("dlyid", daily.id);
            custom = new JSONObject().put(PUSH_REPORT, push.toString()).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        String writer = nameOf(state, daily.corpId, report.userId);
        for (Integer userId : daily.roles.keySet()) {
            if (userId != report.userId) {
                ServerState.Push push = new ServerState.Push();
                push.userId = userId;
                push.title = daily.title;
                push.content = writer + "提交了报告";
                push.customContent = custom;
                state.send(push);
            }
        }
    }

    /** Refusal of a praise or comment on a report, or null: the daily, who may see it, the report. */
    static String checkReportAction(ServerState state, Area.Daily daily, int userId, int srcUId, long date,
            int targetUId) {
        if (daily == null) {
            return "日报不存在";
        }
        if (srcUId != userId || !canSee(daily, userId) || !canSeeReportOf(state, daily, userId, targetUId)) {
            return "不是该日报的成员";
        }
        if (state.area(Area.class).findReport(daily.id, date, targetUId) == null) {
            return "该报告还未提交";
        }
        return null;
    }

    /** 9308 DlyPraiseReport: the requester praises a submitted report (once). */
    static final class PraiseReport extends Handler<CSESecureDlyPraiseReport, SCESecureDlyPraiseReport> {
        @Override
        protected CSESecureDlyPraiseReport newRequest() {
            return new CSESecureDlyPraiseReport();
        }

        @Override
        protected SCESecureDlyPraiseReport handle(CSESecureDlyPraiseReport request, ServerState state) {
            SCESecureDlyPraiseReport reply = new SCESecureDlyPraiseReport();
            Area area = state.area(Area.class);
            Area.Daily daily = area.dailies.get(request.dailyId);
            String error = checkReportAction(state, daily, userOf(request.comInput), request.srcUId, request.date,
                    request.targetUId);
            if (error != null) {
                reply.retVal = fail(daily == null ? RET_NO_DAILY : RET_NOT_ALLOWED, error);
                return reply;
            }
            long versionBefore = area.versionOf(daily.id, request.date);
            Area.Praise praise = area.findPraise(daily.id, request.date, request.targetUId, request.srcUId);
            if (praise != null && praise.status == 0) {
                reply.retVal = fail(RET_BAD_ARGUMENT, "已经赞过了");
                return reply;
            }
            if (praise == null) {
                praise = new Area.Praise();
                praise.dailyId = daily.id;
                praise.date = request.date;
                praise.reportUId = request.targetUId;
                praise.praiseUId = request.srcUId;
                area.praises.add(praise);
            }
            praise.status = 0;
            praise.time = state.now();
            praise.version = area.newVersion();
            reply.needSyn = missedChanges(request.cLastUpTime, versionBefore);
            reply.sLastUpTime = praise.version;
            reply.retVal = ok();
            return reply;
        }
    }

    /** 9309 DlyUnpraiseReport: the requester takes back their praise. */
    static final class UnpraiseReport extends Handler<CSESecureDlyUnpraiseReport, SCESecureDlyUnpraiseReport> {
        @Override
        protected CSESecureDlyUnpraiseReport newRequest() {
            return new CSESecureDlyUnpraiseReport();
        }

        @Override
        protected SCESecureDlyUnpraiseReport handle(CSESecureDlyUnpraiseReport request, ServerState state) {
            SCESecureDlyUnpraiseReport reply = new SCESecureDlyUnpraiseReport();
            Area area = state.area(Area.class);
            Area.Daily daily = area.dailies.get(request.dailyId);
            String error = checkReportAction(state, daily, userOf(request.comInput), request.srcUId, request.date,
                    request.targetUId);
            if (error != null) {
                reply.retVal = fail(daily == null ? RET_NO_DAILY : RET_NOT_ALLOWED, error);
                return reply;
            }
            Area.Praise praise = area.findPraise(daily.id, request.date, request.targetUId, request.srcUId);
            if (praise == null || praise.status != 0) {
                reply.retVal = fail(RET_BAD_ARGUMENT, "还没有赞过");
                return reply;
            }
            long versionBefore = area.versionOf(daily.id, request.date);
            praise.status = 1;
            praise.time = state.now();
            praise.version = area.newVersion();
            reply.needSyn = missedChanges(request.cLastUpTime, versionBefore);
            reply.sLastUpTime = praise.version;
            reply.retVal = ok();
            return reply;
        }
    }

    /** 9310 DlyCommentReport: the requester comments on a submitted report. */
    static final class CommentReport extends Handler<CSESecureDlyCommentReport, SCESecureDlyCommentReport> {
        @Override
        protected CSESecureDlyCommentReport newRequest() {
            return new CSESecureDlyCommentReport();
        }

        @Override
        protected SCESecureDlyCommentReport handle(CSESecureDlyCommentReport request, ServerState state) {
            SCESecureDlyCommentReport reply = new SCESecureDlyCommentReport();
            Area area = state.area(Area.class);
            Area.Daily daily = area.dailies.get(request.dailyId);
            int reportUId = request.repoUId != 0 ? request.repoUId : request.targetUId;
            String error = checkReportAction(state, daily, userOf(request.comInput), request.srcUId, request.date,
                    reportUId);
            if (error != null) {
                reply.retVal = fail(daily == null ? RET_NO_DAILY : RET_NOT_ALLOWED, error);
                return reply;
            }
            if (request.text == null || request.text.trim().length() == 0) {
                reply.retVal = fail(RET_BAD_ARGUMENT, "评论内容不能为空");
                return reply;
            }
            long versionBefore = area.versionOf(daily.id, request.date);
            Area.Comment comment = new Area.Comment();
            comment.dailyId = daily.id;
            comment.date = request.date;
            comment.commId = area.nextCommentId++;
            comment.reportUId = reportUId;
            comment.beCommUId = request.targetUId;
            comment.commUId = request.srcUId;
            comment.text = request.text;
            comment.isComment = request.isComment;
            comment.time = state.now();
            comment.version = area.newVersion();
            area.comments.add(comment);
            reply.commId = comment.commId;
            reply.needSyn = missedChanges(request.cLastUpTime, versionBefore);
            reply.sLastUpTime = comment.version;
            reply.retVal = ok();
            return reply;
        }
    }

    /**
     * 9316 DlyGetUserDailyContent: one member's reports of one daily in a time range, one item per
     * period (reportStatus 1 with a report; 0 for a period since the daily began that has none),
     * with the praises and comments on them.
     */
    static final class GetUserDailyContent extends Handler<CSESecureDlyGetUserDailyContent, SCESecureDlyGetUserDailyContent> {
        @Override
        protected CSESecureDlyGetUserDailyContent newRequest() {
            return new CSESecureDlyGetUserDailyContent();
        }

        @Override
        protected SCESecureDlyGetUserDailyContent handle(CSESecureDlyGetUserDailyContent request, ServerState state) {
            SCESecureDlyGetUserDailyContent reply = new SCESecureDlyGetUserDailyContent();
            Area area = state.area(Area.class);
            Area.Daily daily = area.dailies.get(request.dlyId);
            int viewer = userOf(request.comInput);
            if (daily == null) {
                reply.retVal = fail(RET_NO_DAILY, "日报不存在");
                return reply;
            }
            if (!canSee(daily, viewer) || !canSeeReportOf(state, daily, viewer, request.uid)) {
                reply.retVal = fail(RET_NOT_ALLOWED, "不是该日报的成员");
                return reply;
            }
            reply.report = new ArrayList<DGUDC_ReportItem>();
            reply.praise = new ArrayList<DGUDC_PraiseItem>();
            reply.comment = new ArrayList<DGUDC_CommentItem>();
            long first = periodStart(daily.type, request.beginDate);
            long since = periodStart(daily.type, daily.createTime);
            // a period is keyed by the UTC midnight of its first local day: east of UTC today's starts up to 14 h ahead
            long last = Math.min(request.endDate, state.now() + 14 * 3600L);
            for (long date = first; date <= last; date = nextPeriod(daily.type, date)) {
                Area.Report r = area.findReport(daily.id, date, request.uid);
                if (r == null && date < since) {
                    continue;
                }
                DGUDC_ReportItem item = new DGUDC_ReportItem();
                item.subDate = date;
                if (r != null) {
                    item.text = r.text;
                    item.subTime = r.time;
                    item.reportStatus = 1;
                    item.suggest = r.suggest;
                    item.other = r.other;
                    item.summary = r.summary;
                    item.next = r.next;
                    item.tempItem = templateOf(r.tempItems);
                }
                reply.report.add(item);
            }
            for (Area.Praise p : area.praises) {
                if (p.dailyId == daily.id && p.reportUId == request.uid && p.date >= first && p.date <= last) {
                    DGUDC_PraiseItem item = new DGUDC_PraiseItem();
                    item.subDate = p.date;
                    item.praiseUId = p.praiseUId;
                    item.praiseStatus = p.status;
                    item.praiseTime = p.time;
                    reply.praise.add(item);
                }
            }
            for (Area.Comment c : area.comments) {
                if (c.dailyId == daily.id && c.reportUId == request.uid && c.date >= first && c.date <= last) {
                    DGUDC_CommentItem item = new DGUDC_CommentItem();
                    item.subDate = c.date;
                    item.commId = c.commId;
                    item.text = c.text;
                    item.time = c.time;
                    item.beCommUId = c.beCommUId;
                    item.commUId = c.commUId;
                    item.commentStatus = c.status;
                    item.isComment = c.isComment;
                    reply.comment.add(item);
                }
            }
            reply.retVal = ok();
            return reply;
        }
    }

    /**
     * 9319 DlyCreateWXShare: a share that reminds the daily's members who have not written the
     * period's report; the reply names them (none when everyone has written).
     */
    static final class CreateWXShare extends Handler<CSESecureDlyCreateWXShare, SCESecureDlyCreateWXShare> {
        @Override
        protected CSESecureDlyCreateWXShare newRequest() {
            return new CSESecureDlyCreateWXShare();
        }

        @Override
        protected SCESecureDlyCreateWXShare handle(CSESecureDlyCreateWXShare request, ServerState state) {
            SCESecureDlyCreateWXShare reply = new SCESecureDlyCreateWXShare();
            Area area = state.area(Area.class);
            Area.Daily daily = area.dailies.get(request.dlyId);
            int userId = userOf(request.comInput);
            if (daily == null) {
                reply.retVal = fail(RET_NO_DAILY, "日报不存在");
                return reply;
            }
            if (!canSee(daily, userId)) {
                reply.retVal = fail(RET_NOT_ALLOWED, "不是该日报的成员");
                return reply;
            }
            Area.Share share = new Area.Share();
            share.id = area.nextShareId++;
            share.dailyId = daily.id;
            share.date = request.date;
            share.userId = userId;
            share.data = request.wxshare == null ? "" : request.wxshare.data;
            reply.memeber = new ArrayList<DCW_WXShareMember>();
            for (Integer member : daily.roles.keySet()) {
                if (daily.isMember(member) && area.findReport(daily.id, request.date, member) == null) {
                    share.members.add(member);
                    reply.memeber.add(new DCW_WXShareMember(member, nameOf(state, daily.corpId, member)));
                }
            }
            area.shares.add(share);
            reply.shareId = share.id;
            reply.retVal = ok();
            return reply;
        }
    }
}
