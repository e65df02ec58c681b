// Part of the stand-in server (package standin.server): the commands of the corp notice jobs
// (list, read flag, publish, readers, delete, fetch one). Written for this project from the app's
// callers (the corpnotification screens, CorpNoticeManager) and the structs.
package standin.server;

import android.content.Context;

import com.tencent.android.tpush.XGPushStandIn;
import com.tencent.esecureshark.MESecure.CSESecureDelNotify;
import com.tencent.esecureshark.MESecure.CSESecureReqNotify;
import com.tencent.esecureshark.MESecure.CSESecureReqNotifyReadStatus;
import com.tencent.esecureshark.MESecure.CSESecureReqUpdateNotify;
import com.tencent.esecureshark.MESecure.CSESecureSetReadFlag;
import com.tencent.esecureshark.MESecure.CommonInput;
import com.tencent.esecureshark.MESecure.Notify;
import com.tencent.esecureshark.MESecure.NotifyReadStatus;
import com.tencent.esecureshark.MESecure.Receiver;
import com.tencent.esecureshark.MESecure.SCESecureRplNotify;
import com.tencent.esecureshark.MESecure.SCESecureRplNotifyReadStatus;
import com.tencent.esecureshark.MESecure.SCESecureRplSetReadFlag;
import com.tencent.esecureshark.MESecure.SCESecureRplUpdateNotify;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import pelmelix.common.PELMELIXContext;

/**
 * Corp notices. A notice belongs to a corp, has a creator and receivers (users of that corp), may
 * be scheduled (sendtime in the future: only its creator sees it until then) and may expire
 * (duration in seconds after it is sent; -1 or 0 never). Receivers read it (9352); the creator and
 * the corp's admins may delete it (9355). A new notice is pushed to each receiver but the creator
 * (push type New_Notice) once it is sent: at once, or, when scheduled, by the first notice command
 * the server handles after its send time.
 */
final class NoticeHandlers {
    static final int RET_BAD_ARGUMENT = -1;
    static final int RET_NO_NOTICE = -2;
    static final int RET_NOT_ALLOWED = -3;

    /** At most this many photos (file ids) go with a notice, as the create page allows. */
    static final int MAX_FILES = 9;
    /** A scheduled time this many seconds in the past still counts as now (clock skew). */
    static final long PAST_SLACK = 60;

    /** The push type of a new notice (com.tencent.xgpush.MESecure.PushStruct_New_Notice). */
    static final String PUSH_NEW_NOTICE = "New_Notice";
    /** The alias of the notice app (app id 2008) that the push's home row is kept under. */
    static final String APP_ALIAS = "RalmeVel/Notice";

    private NoticeHandlers() {
    }

    /** The notices the server holds. */
    public static final class Area {
        public static final class Notice {
            public int nid;
            public int corpId;
            public int creatorId;
            /** Seconds. */
            public long createTime;
            /** Seconds; the time it is (or was) sent. */
            public long sendTime;
            public String title;
            public String content;
            /** Seconds it stays valid after sending; -1 or 0: without end. */
            public int duration;
            public int commentFlag;
            public final List<Long> fileIds = new ArrayList<Long>();
            /** Receiver user ids, in the order given. */
            public final List<Integer> receivers = new ArrayList<Integer>();
            /** Read time (seconds) by user id. */
            public final Map<Integer, Long> reads = new LinkedHashMap<Integer, Long>();
            /** Set by 9355; a deleted notice is no longer listed. */
            public boolean deleted;
            /** Its push has gone out. */
            public boolean pushed;
        }

        public final Map<Integer, Notice> notices = new LinkedHashMap<Integer, Notice>();
        private int nextId = 1;

        public Notice add() {
            Notice notice = new Notice();
            notice.nid = nextId++;
            notices.put(notice.nid, notice);
            return notice;
        }

        /** The notice nid of corp, unless deleted; else null. */
        public Notice find(int corpId, int nid) {
            Notice notice = notices.get(nid);
            return notice == null || notice.deleted || notice.corpId != corpId ? null : notice;
        }

        /** Pushes each notice whose send time has come and that has not been pushed yet. */
        void pushDue(ServerState state) {
            long now = state.now();
            for (Notice notice : notices.values()) {
                if (!notice.pushed && !notice.deleted && isSent(notice, now)) {
                    notice.pushed = true;
                    pushNewNotice(state, notice);
                }
            }
        }
    }

    static void register(StandInServer server) {
        server.register(9351, new ReqNotify(false));
        server.register(9352, new SetReadFlag());
        server.register(9353, new UpdateNotify());
        server.register(9354, new ReadStatus());
        server.register(9355, new DelNotify());
        server.register(9356, new ReqNotify(true));
    }

    static int userOf(CommonInput comInput) {
        return comInput == null ? 0 : comInput.userId;
    }

    static int corpOf(CommonInput comInput, int corpId) {
        return corpId != 0 ? corpId : comInput == null ? 0 : comInput.corpId;
    }

    static boolean inCorp(ServerState state, int corpId, int userId) {
        return userId != 0 && state.staffOf(corpId, userId) != null;
    }

    static boolean isAdmin(ServerState state, int corpId, int userId) {
        ServerState.Staff staff = state.staffOf(corpId, userId);
        ServerState.Corp corp = state.corps.get(corpId);
        return staff != null && (staff.role == ServerState.ROLE_ADMIN || corp != null && corp.ownerId == userId);
    }

    /** The notice has been sent (its send time has come). */
    static boolean isSent(Area.Notice notice, long now) {
        return notice.sendTime <= now;
    }

    static boolean isExpired(Area.Notice notice, long now) {
        return notice.duration > 0 && notice.sendTime + notice.duration < now;
    }

    /** userId sees the notice: its creator always; a receiver once it is sent and until it expires. */
    static boolean canSee(Area.Notice notice, int userId, long now) {
        if (notice.creatorId == userId) {
            return true;
        }
        return notice.receivers.contains(userId) && isSent(notice, now) && !isExpired(notice, now);
    }

    /** The notice as the app reads it, for userId. */
    static Notify toNotify(Area.Notice notice, int userId, long now) {
        Notify notify = new Notify();
        notify.nid = notice.nid;
        notify.creatorid = notice.creatorId;
        notify.createtime = notice.createTime;
        notify.sendtime = notice.sendTime;
        notify.title = notice.title;
        notify.content = notice.content;
        notify.duration = notice.duration;
        // 1 unread, 0 read, as in NotifyReadStatus.readflag
        notify.ReadFlag = notice.reads.containsKey(userId) || notice.creatorId == userId ? 0 : 1;
        int unread = 0;
        for (Integer receiver : notice.receivers) {
            if (!notice.reads.containsKey(receiver)) {
                unread++;
            }
        }
        notify.unreadnum = unread;
        notify.allreadernum = notice.receivers.size();
        notify.NoticeTime = notice.createTime;
        Long readTime = notice.reads.get(userId);
        notify.ReadFlagTime = readTime == null ? 0L : readTime;
        notify.NoticeCommentFalg = notice.commentFlag;
        notify.vFIds = new ArrayList<Long>(notice.fileIds);
        // 0 marks a notice still waiting for its send time
        notify.SendFalg = isSent(notice, now) ? 1 : 0;
        return notify;
    }

    /**
     * 9351 ReqNotify: a page of the notices the requester sees, newest first (nid is the page
     * number from 0, num the page size). 9356 (byId): the one notice whose id is nid.
     */
    static final class ReqNotify extends Handler<CSESecureReqNotify, SCESecureRplNotify> {
        private final boolean byId;

        ReqNotify(boolean byId) {
            this.byId = byId;
        }

        @Override
        protected CSESecureReqNotify newRequest() {
            return new CSESecureReqNotify();
        }

        @Override
        protected SCESecureRplNotify handle(CSESecureReqNotify request, ServerState state) {
            SCESecureRplNotify reply = new SCESecureRplNotify();
            state.area(Area.class).pushDue(state);
            reply.vnotify = new ArrayList();
            int userId = userOf(request.comInput);
            int corpId = corpOf(request.comInput, request.cid);
            if (!inCorp(state, corpId, userId)) {
                reply.retVal = fail(RET_NOT_ALLOWED, "不是该企业的成员");
                return reply;
            }
            long now = state.now();
            Area area = state.area(Area.class);
            if (byId) {
                Area.Notice notice = area.find(corpId, request.nid);
                if (notice == null || !canSee(notice, userId, now)) {
                    reply.retVal = fail(RET_NO_NOTICE, "公告不存在或已删除");
                    return reply;
                }
                reply.vnotify.add(toNotify(notice, userId, now));
                reply.allnum = 1;
                reply.retVal = ok();
                return reply;
            }
            List<Area.Notice> seen = new ArrayList<Area.Notice>();
            for (Area.Notice notice : area.notices.values()) {
                if (notice.corpId == corpId && !notice.deleted && canSee(notice, userId, now)) {
                    seen.add(notice);
                }
            }
            Collections.sort(seen, new Comparator<Area.Notice>() {
                @Override
                public int compare(Area.Notice a, Area.Notice b) {
                    long ta = Math.max(a.sendTime, a.createTime);
                    long tb = Math.max(b.sendTime, b.createTime);
                    if (ta != tb) {
                        return ta > tb ? -1 : 1;
                    }
                    return b.nid - a.nid;
                }
            });
            int num = request.num > 0 ? request.num : 10;
            int from = Math.max(0, request.nid) * num;
            for (int i = from; i < seen.size() && i < from + num; i++) {
                reply.vnotify.add(toNotify(seen.get(i), userId, now));
            }
            reply.allnum = seen.size();
            reply.retVal = ok();
            return reply;
        }
    }

    /** 9352 SetReadFlag: the requester has read the notice. */
    static final class SetReadFlag extends Handler<CSESecureSetReadFlag, SCESecureRplSetReadFlag> {
        @Override
        protected CSESecureSetReadFlag newRequest() {
            return new CSESecureSetReadFlag();
        }

        @Override
        protected SCESecureRplSetReadFlag handle(CSESecureSetReadFlag request, ServerState state) {
            SCESecureRplSetReadFlag reply = new SCESecureRplSetReadFlag();
            state.area(Area.class).pushDue(state);
            reply.nid = request.nid;
            int userId = userOf(request.comInput);
            int corpId = corpOf(request.comInput, request.cid);
            long now = state.now();
            Area.Notice notice = state.area(Area.class).find(corpId, request.nid);
            if (notice == null || !inCorp(state, corpId, userId) || !canSee(notice, userId, now)) {
                reply.retVal = fail(RET_NO_NOTICE, "公告不存在或已删除");
                return reply;
            }
            if (notice.receivers.contains(userId) && !notice.reads.containsKey(userId)) {
                notice.reads.put(userId, now);
            }
            Long readTime = notice.reads.get(userId);
            reply.ReadFlagTime = readTime == null ? now : readTime;
            reply.retVal = ok();
            return reply;
        }
    }

    /**
     * 9353 ReqUpdateNotify: publishes a notice (nid 0), or changes the requester's own notice nid.
     * Title, content and receivers are required, at most nine photos, and a send time must not lie
     * in the past (0 sends now).
     */
    static final class UpdateNotify extends Handler<CSESecureReqUpdateNotify, SCESecureRplUpdateNotify> {
        @Override
        protected CSESecureReqUpdateNotify newRequest() {
            return new CSESecureReqUpdateNotify();
        }

        @Override
        protected SCESecureRplUpdateNotify handle(CSESecureReqUpdateNotify request, ServerState state) {
            SCESecureRplUpdateNotify reply = new SCESecureRplUpdateNotify();
            state.area(Area.class).pushDue(state);
            int userId = userOf(request.comInput);
            int corpId = corpOf(request.comInput, request.cid);
            long now = state.now();
            String error = null;
            int ret = RET_BAD_ARGUMENT;
            if (!inCorp(state, corpId, userId)) {
                error = "不是该企业的成员";
                ret = RET_NOT_ALLOWED;
            } else if (request.title == null || request.title.trim().isEmpty()) {
                error = "公告标题不能为空";
            } else if (request.content == null || request.content.trim().isEmpty()) {
                error = "公告内容不能为空";
            } else if (request.receiverlist == null || request.receiverlist.isEmpty()) {
                error = "请选择接收人";
            } else if (request.vFIds != null && request.vFIds.size() > MAX_FILES) {
                error = "最多只能添加" + MAX_FILES + "张图片";
            } else if (request.sendtime != 0 && request.sendtime < now - PAST_SLACK) {
                error = "定时时间不能小于当前时间";
            }
            List<Integer> receivers = new ArrayList<Integer>();
            if (error == null) {
                for (Object o : request.receiverlist) {
                    int id = ((Receiver) o).id;
                    if (!inCorp(state, corpId, id)) {
                        error = "接收人不是该企业的成员";
                        break;
                    }
                    if (!receivers.contains(id)) {
                        receivers.add(id);
                    }
                }
            }
            Area area = state.area(Area.class);
            Area.Notice notice = null;
            if (error == null && request.nid > 0) {
                notice = area.find(corpId, request.nid);
                if (notice == null) {
                    error = "公告不存在或已删除";
                    ret = RET_NO_NOTICE;
                } else if (notice.creatorId != userId) {
                    error = "只能修改自己发布的公告";
                    ret = RET_NOT_ALLOWED;
                }
            }
            if (error != null) {
                reply.retVal = fail(ret, error);
                return reply;
            }
            boolean isNew = notice == null;
            if (isNew) {
                notice = area.add();
                notice.corpId = corpId;
                notice.creatorId = userId;
                notice.createTime = now;
            }
            notice.sendTime = request.sendtime > now ? request.sendtime : now;
            notice.title = request.title;
            notice.content = request.content;
            notice.duration = request.duration;
            notice.commentFlag = request.NoticeCommentFalg;
            notice.fileIds.clear();
            if (request.vFIds != null) {
                notice.fileIds.addAll(request.vFIds);
            }
            notice.receivers.clear();
            notice.receivers.addAll(receivers);
            reply.nid = notice.nid;
            reply.TimeStamp = notice.createTime;
            reply.retVal = ok();
            if (isNew) {
                state.area(Area.class).pushDue(state);
            }
            return reply;
        }
    }

    /**
     * The push each receiver but the creator gets for a new notice: kept in the state's pushes,
     * and handed to this app's push receiver when the receiver has signed in on this phone (a
     * device bound to them).
     */
    static void pushNewNotice(ServerState state, Area.Notice notice) {
        String custom;
        try {
            JSONObject customer = new JSONObject();
            customer.put("nid", String.valueOf(notice.nid));
            JSONObject common = new JSONObject();
            common.put("appalias", APP_ALIAS);
            common.put("customer", customer.toString());
            JSONObject push = new JSONObject();
            push.put("common", common);
            push.put("nid", notice.nid);
            push.put("sendtime", notice.sendTime);
            custom = new JSONObject().put(PUSH_NEW_NOTICE, push.toString()).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        for (Integer userId : notice.receivers) {
            if (userId == notice.creatorId) {
                continue;
            }
            ServerState.Push push = new ServerState.Push();
            push.userId = userId;
            push.title = "公告";
            push.content = notice.title;
            push.customContent = custom;
            state.send(push);
        }
    }


    /** 9354 ReqNotifyReadStatus: each receiver of the notice, read (readflag 0, time) or not (1). */
    static final class ReadStatus extends Handler<CSESecureReqNotifyReadStatus, SCESecureRplNotifyReadStatus> {
        @Override
        protected CSESecureReqNotifyReadStatus newRequest() {
            return new CSESecureReqNotifyReadStatus();
        }

        @Override
        protected SCESecureRplNotifyReadStatus handle(CSESecureReqNotifyReadStatus request, ServerState state) {
            SCESecureRplNotifyReadStatus reply = new SCESecureRplNotifyReadStatus();
            state.area(Area.class).pushDue(state);
            reply.vreadstatus = new ArrayList();
            int userId = userOf(request.comInput);
            int corpId = corpOf(request.comInput, request.cid);
            Area.Notice notice = state.area(Area.class).find(corpId, request.nid);
            if (notice == null || !inCorp(state, corpId, userId) || !canSee(notice, userId, state.now())) {
                reply.retVal = fail(RET_NO_NOTICE, "公告不存在或已删除");
                return reply;
            }
            for (Integer receiver : notice.receivers) {
                Long readTime = notice.reads.get(receiver);
                reply.vreadstatus.add(new NotifyReadStatus(receiver, readTime == null ? 1 : 0,
                        readTime == null ? 0L : readTime));
            }
            reply.retVal = ok();
            return reply;
        }
    }

    /** 9355 DelNotify: the notice's creator or an admin of the corp deletes it. */
    static final class DelNotify extends Handler<CSESecureDelNotify, SCESecureRplSetReadFlag> {
        @Override
        protected CSESecureDelNotify newRequest() {
            return new CSESecureDelNotify();
        }

        @Override
        protected SCESecureRplSetReadFlag handle(CSESecureDelNotify request, ServerState state) {
            SCESecureRplSetReadFlag reply = new SCESecureRplSetReadFlag();
            state.area(Area.class).pushDue(state);
            reply.nid = request.nid;
            int userId = userOf(request.comInput);
            int corpId = corpOf(request.comInput, request.cid);
            Area.Notice notice = state.area(Area.class).find(corpId, request.nid);
            if (notice == null || !inCorp(state, corpId, userId)) {
                reply.retVal = fail(RET_NO_NOTICE, "公告不存在或已删除");
                return reply;
            }
            if (notice.creatorId != userId && !isAdmin(state, corpId, userId)) {
                reply.retVal = fail(RET_NOT_ALLOWED, "只有管理员或发布人可以删除公告");
                return reply;
            }
            notice.deleted = true;
            reply.retVal = ok();
            return reply;
        }
    }
}
