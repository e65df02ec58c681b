// Part of the stand-in server (package standin.server): the commands of the reminder jobs (create a
// reminder, its confirmation status and comments). Written for this project from the app's callers
// (RemindManager and its callbacks, the remind screens) and the structs.
package standin.server;

import com.tencent.esecureshark.MESecure.CSESecureThirdpartyGet;
import com.tencent.esecureshark.MESecure.CSESecureWXShareComment;
import com.tencent.esecureshark.MESecure.CSESecureWXShareCreateShare;
import com.tencent.esecureshark.MESecure.CSESecureWXShareGetComment;
import com.tencent.esecureshark.MESecure.CSESecureWXShareGetShare;
import com.tencent.esecureshark.MESecure.CSESecureWXShareGetShareList;
import com.tencent.esecureshark.MESecure.CSESecureWXShareUpdateMemberFlag;
import com.tencent.esecureshark.MESecure.CS_WXShareInfo;
import com.tencent.esecureshark.MESecure.CommonInput;
import com.tencent.esecureshark.MESecure.SCESecureThirdpartyGet;
import com.tencent.esecureshark.MESecure.SCESecureWXShareComment;
import com.tencent.esecureshark.MESecure.SCESecureWXShareCreateShare;
import com.tencent.esecureshark.MESecure.SCESecureWXShareGetComment;
import com.tencent.esecureshark.MESecure.SCESecureWXShareGetShare;
import com.tencent.esecureshark.MESecure.SCESecureWXShareGetShareList;
import com.tencent.esecureshark.MESecure.SCESecureWXShareUpdateMemberFlag;
import com.tencent.esecureshark.MESecure.SC_WXShareComment;
import com.tencent.esecureshark.MESecure.SC_WXShareInfo;
import com.tencent.esecureshark.MESecure.SC_WXShare_File_ForShow;
import com.tencent.esecureshark.MESecure.ThirdpartyUserInfo;
import com.tencent.esecureshark.MESecure.ThirdpartyUserInfo_Get;
import com.tencent.esecureshark.MESecure.WXShareMemberItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reminders (shares): public ones (shareWay 0) reach outside viewers, who confirm by their WeChat
 * id; internal ones (shareWay 1) reach the corp members named as receivers. A receiver's flag is 0
 * (not read), 1 (read) or 3 (confirmed). Attached files are files uploaded over HTTP (FileHandlers).
 */
final class RemindHandlers {
    static final int RET_BAD_ARGUMENT = -1;
    static final int RET_NO_SHARE = -2;
    static final int RET_NOT_ALLOWED = -3;
    static final int RET_ALREADY = -4;

    static final int WAY_PUBLIC = 0;
    static final int WAY_INTERNAL = 1;
    static final int FLAG_READ = 1;
    static final int FLAG_CONFIRMED = 3;
    /** memberType of a corp member and of an outside (WeChat) viewer. */
    static final int TYPE_MEMBER = 1;
    static final int TYPE_WX = 2;

    private RemindHandlers() {
    }

    /** What these commands keep (ServerState.area). */
    public static final class Area {
        public static final class Share {
            public long id;
            public int corpId;
            public int creatorId;
            public long createTime;
            public String title = "";
            public String desc = "";
            public String data = "";
            public int appId;
            public long validTime;
            public int shareWay;
            public int status;
            public final List<WXShareMemberItem> members = new ArrayList<WXShareMemberItem>();
            public final List<Long> fileIds = new ArrayList<Long>();
            public final List<SC_WXShareComment> comments = new ArrayList<SC_WXShareComment>();

            /** The receiver entry of a corp member, or null. */
            public WXShareMemberItem member(int userId) {
                for (WXShareMemberItem m : members) {
                    if (m.memberType == TYPE_MEMBER && m.memberId == userId) {
                        return m;
                    }
                }
                return null;
            }

            /** The entry of an outside viewer, or null. */
            public WXShareMemberItem viewer(String wxId) {
                for (WXShareMemberItem m : members) {
                    if (m.memberType == TYPE_WX && wxId.equals(m.memberIdStr)) {
                        return m;
                    }
                }
                return null;
            }
        }

        public final Map<Long, Share> shares = new LinkedHashMap<Long, Share>();
        private long nextShareId = 7001;
        private long nextCommentId = 1;
    }

    static void register(StandInServer server) {
        server.register(9451, new CreateShare());
        server.register(9455, new GetShare());
        server.register(9456, new GetShareList());
        server.register(9457, new UpdateMemberFlag());
        server.register(9458, new Comment());
        server.register(9459, new GetComment());
        server.register(9020, new ThirdpartyGet());
    }

    static int userOf(CommonInput comInput) {
        return comInput == null ? 0 : comInput.userId;
    }

    static int corpOf(CommonInput comInput) {
        return comInput == null ? 0 : comInput.corpId;
    }

    static boolean blank(String s) {
        return s == null || s.trim().length() == 0;
    }

    /** Who sees a share: its creator, its internal receivers, and for a public one the whole corp. */
    static boolean canSee(Area.Share share, int corpId, int userId) {
        if (share == null || share.corpId != corpId || userId == 0) {
            return false;
        }
        return share.creatorId == userId || share.member(userId) != null || share.shareWay == WAY_PUBLIC;
    }

    static SC_WXShareInfo info(ServerState state, Area.Share share) {
        SC_WXShareInfo out = new SC_WXShareInfo();
        out.shareId = share.id;
        out.desc = share.desc;
        out.data = share.data;
        out.appId = share.appId;
        out.createTime = share.createTime;
        out.validTime = share.validTime;
        out.createUId = share.creatorId;
        out.shareWay = share.shareWay;
        out.shareStatus = share.status;
        out.title = share.title;
        out.member = new ArrayList();
        for (WXShareMemberItem m : share.members) {
            out.member.add(new WXShareMemberItem(m.memberId, m.memberType, m.memberFlag, m.memberIdStr));
        }
        out.files = new ArrayList();
        FileHandlers.Area files = state.area(FileHandlers.Area.class);
        for (Long id : share.fileIds) {
            FileHandlers.Area.File f = files.files.get(id);
            if (f != null) {
                out.files.add(new SC_WXShare_File_ForShow(f.id, f.name, f.size(files), 0, (int) f.uploadTime,
                        f.corpId, f.ownerId, f.fPath()));
            }
        }
        return out;
    }

    /** 9451: a new reminder; an internal one needs receivers, and every one a title and a text or a file. */
    static final class CreateShare extends Handler<CSESecureWXShareCreateShare, SCESecureWXShareCreateShare> {
        @Override
        protected CSESecureWXShareCreateShare newRequest() {
            return new CSESecureWXShareCreateShare();
        }

        @Override
        protected SCESecureWXShareCreateShare handle(CSESecureWXShareCreateShare request, ServerState state) {
            SCESecureWXShareCreateShare reply = new SCESecureWXShareCreateShare();
            int userId = userOf(request.comInput);
            int corpId = corpOf(request.comInput);
            CS_WXShareInfo in = request.shareInfo;
            if (state.staffOf(corpId, userId) == null) {
                reply.retVal = fail(RET_NOT_ALLOWED, "不是本企业成员");
                return reply;
            }
            if (in == null || blank(in.title)) {
                reply.retVal = fail(RET_BAD_ARGUMENT, "请填写标题");
                return reply;
            }
            if (in.shareWay != WAY_PUBLIC && in.shareWay != WAY_INTERNAL) {
                reply.retVal = fail(RET_BAD_ARGUMENT, "提醒类型无效");
                return reply;
            }
            List<Integer> receivers = new ArrayList<Integer>();
            if (in.member != null) {
                for (Object o : in.member) {
                    int id = ((WXShareMemberItem) o).memberId;
                    if (state.staffOf(corpId, id) == null) {
                        reply.retVal = fail(RET_BAD_ARGUMENT, "接收人不是本企业成员");
                        return reply;
                    }
                    if (!receivers.contains(id)) {
                        receivers.add(id);
                    }
                }
            }
            if (in.shareWay == WAY_INTERNAL && receivers.isEmpty()) {
                reply.retVal = fail(RET_BAD_ARGUMENT, "请填写发送到");
                return reply;
            }
            FileHandlers.Area files = state.area(FileHandlers.Area.class);
            List<Long> fileIds = new ArrayList<Long>();
            if (in.fileIds != null) {
                for (Object o : in.fileIds) {
                    long id = ((Number) o).longValue();
                    if (!files.files.containsKey(id)) {
                        reply.retVal = fail(RET_BAD_ARGUMENT, "附件不存在");
                        return reply;
                    }
                    fileIds.add(id);
                }
            }
            if (blank(in.desc) && fileIds.isEmpty()) {
                reply.retVal = fail(RET_BAD_ARGUMENT, "正文不能为空");
                return reply;
            }
            Area area = state.area(Area.class);
            Area.Share share = new Area.Share();
            share.id = area.nextShareId++;
            share.corpId = corpId;
            share.creatorId = userId;
            share.createTime = state.now();
            share.title = in.title;
            share.desc = in.desc == null ? "" : in.desc;
            share.data = in.data == null ? "" : in.data;
            share.appId = in.appId;
            share.validTime = in.validTime;
            share.shareWay = in.shareWay;
            if (in.shareWay == WAY_INTERNAL) {
                for (Integer id : receivers) {
                    share.members.add(new WXShareMemberItem(id, TYPE_MEMBER, 0, ""));
                }
            }
            share.fileIds.addAll(fileIds);
            area.shares.put(share.id, share);
            reply.retVal = ok();
            reply.shareId = share.id;
            return reply;
        }
    }

    /** 9455: one reminder as it stands, with its receivers' flags. */
    static final class GetShare extends Handler<CSESecureWXShareGetShare, SCESecureWXShareGetShare> {
        @Override
        protected CSESecureWXShareGetShare newRequest() {
            return new CSESecureWXShareGetShare();
        }

        @Override
        protected SCESecureWXShareGetShare handle(CSESecureWXShareGetShare request, ServerState state) {
            SCESecureWXShareGetShare reply = new SCESecureWXShareGetShare();
            Area.Share share = state.area(Area.class).shares.get(request.shareId);
            if (share == null || share.corpId != corpOf(request.comInput)) {
                reply.retVal = fail(RET_NO_SHARE, "提醒不存在");
            } else if (!canSee(share, corpOf(request.comInput), userOf(request.comInput))) {
                reply.retVal = fail(RET_NOT_ALLOWED, "没有权限查看此提醒");
            } else {
                reply.retVal = ok();
                reply.shareInfo = info(state, share);
            }
            return reply;
        }
    }

    /** 9456: the reminders the caller made or receives, newest first, one page (pageIndex from 0). */
    static final class GetShareList extends Handler<CSESecureWXShareGetShareList, SCESecureWXShareGetShareList> {
        @Override
        protected CSESecureWXShareGetShareList newRequest() {
            return new CSESecureWXShareGetShareList();
        }

        @Override
        protected SCESecureWXShareGetShareList handle(CSESecureWXShareGetShareList request, ServerState state) {
            SCESecureWXShareGetShareList reply = new SCESecureWXShareGetShareList();
            if (request.pageSize <= 0 || request.pageIndex < 0) {
                reply.retVal = fail(RET_BAD_ARGUMENT, "分页参数无效");
                return reply;
            }
            int userId = userOf(request.comInput);
            int corpId = corpOf(request.comInput);
            List<Area.Share> mine = new ArrayList<Area.Share>();
            for (Area.Share share : state.area(Area.class).shares.values()) {
                if (share.corpId == corpId && (share.creatorId == userId || share.member(userId) != null)) {
                    mine.add(0, share);
                }
            }
            reply.shareInfo = new ArrayList();
            long from = (long) request.pageIndex * request.pageSize;
            for (long i = from; i < mine.size() && i < from + request.pageSize; i++) {
                reply.shareInfo.add(info(state, mine.get((int) i)));
            }
            reply.retVal = ok();
            return reply;
        }
    }

    /**
     * 9457: a receiver marks a reminder read (1) or confirmed (3). Internal reminders: the caller
     * must be a receiver; public ones (updateByWX): the viewer of wxId, entered on first use.
     * Confirming twice is refused; reading a confirmed reminder keeps it confirmed.
     */
    static final class UpdateMemberFlag extends Handler<CSESecureWXShareUpdateMemberFlag, SCESecureWXShareUpdateMemberFlag> {
        @Override
        protected CSESecureWXShareUpdateMemberFlag newRequest() {
            return new CSESecureWXShareUpdateMemberFlag();
        }

        @Override
        protected SCESecureWXShareUpdateMemberFlag handle(CSESecureWXShareUpdateMemberFlag request, ServerState state) {
            SCESecureWXShareUpdateMemberFlag reply = new SCESecureWXShareUpdateMemberFlag();
            int userId = userOf(request.comInput);
            Area.Share share = state.area(Area.class).shares.get(request.shareId);
            if (share == null || share.corpId != corpOf(request.comInput)) {
                reply.retVal = fail(RET_NO_SHARE, "提醒不存在");
                return reply;
            }
            if (request.memberFlag != FLAG_READ && request.memberFlag != FLAG_CONFIRMED) {
                reply.retVal = fail(RET_BAD_ARGUMENT, "状态无效");
                return reply;
            }
            WXShareMemberItem member;
            if (request.updateByWX) {
                if (share.shareWay != WAY_PUBLIC || blank(request.wxId)) {
                    reply.retVal = fail(RET_NOT_ALLOWED, "没有权限进行此操作");
                    return reply;
                }
                member = share.viewer(request.wxId);
                if (member == null) {
                    member = new WXShareMemberItem(0, TYPE_WX, 0, request.wxId);
                    share.members.add(member);
                }
            } else {
                member = share.member(userId);
                if (member == null) {
                    reply.retVal = fail(RET_NOT_ALLOWED, "您不是此提醒的接收人");
                    return reply;
                }
            }
            if (request.memberFlag == FLAG_CONFIRMED && member.memberFlag == FLAG_CONFIRMED) {
                reply.retVal = fail(RET_ALREADY, "您已确认过此提醒");
                return reply;
            }
            member.memberFlag = Math.max(member.memberFlag, request.memberFlag);
            reply.retVal = ok();
            return reply;
        }
    }

    /** 9458: a comment on a reminder by someone who sees it. */
    static final class Comment extends Handler<CSESecureWXShareComment, SCESecureWXShareComment> {
        @Override
        protected CSESecureWXShareComment newRequest() {
            return new CSESecureWXShareComment();
        }

        @Override
        protected SCESecureWXShareComment handle(CSESecureWXShareComment request, ServerState state) {
            SCESecureWXShareComment reply = new SCESecureWXShareComment();
            int userId = userOf(request.comInput);
            int corpId = corpOf(request.comInput);
            Area area = state.area(Area.class);
            Area.Share share = area.shares.get(request.shareId);
            if (share == null || share.corpId != corpId) {
                reply.retVal = fail(RET_NO_SHARE, "提醒不存在");
                return reply;
            }
            if (!canSee(share, corpId, userId)) {
                reply.retVal = fail(RET_NOT_ALLOWED, "没有权限进行此操作");
                return reply;
            }
            if (blank(request.content)) {
                reply.retVal = fail(RET_BAD_ARGUMENT, "评论不能为空");
                return reply;
            }
            ServerState.Staff staff = state.staffOf(corpId, userId);
            SC_WXShareComment c = new SC_WXShareComment(area.nextCommentId++, request.content, userId,
                    request.targetUId, state.now(), request.commType, request.wxId == null ? "" : request.wxId,
                    staff == null ? "" : staff.name, staff == null ? "" : staff.portrait);
            share.comments.add(c);
            reply.retVal = ok();
            reply.commId = c.commId;
            return reply;
        }
    }

    /** 9459: a reminder's comments, oldest first. */
    static final class GetComment extends Handler<CSESecureWXShareGetComment, SCESecureWXShareGetComment> {
        @Override
        protected CSESecureWXShareGetComment newRequest() {
            return new CSESecureWXShareGetComment();
        }

        @Override
        protected SCESecureWXShareGetComment handle(CSESecureWXShareGetComment request, ServerState state) {
            SCESecureWXShareGetComment reply = new SCESecureWXShareGetComment();
            int corpId = corpOf(request.comInput);
            Area.Share share = state.area(Area.class).shares.get(request.shareId);
            if (share == null || share.corpId != corpId) {
                reply.retVal = fail(RET_NO_SHARE, "提醒不存在");
            } else if (!canSee(share, corpId, userOf(request.comInput))) {
                reply.retVal = fail(RET_NOT_ALLOWED, "没有权限查看此提醒");
            } else {
                reply.retVal = ok();
                reply.comment = new ArrayList(share.comments);
            }
            return reply;
        }
    }

    /**
     * 9020 ThirdpartyGet: the outside (WeChat) accounts of the asked ids, as far as they are bound to
     * a user here (LockAndProfileHandlers): the account's name and the user's portrait. Unknown ids
     * are left out.
     */
    static final class ThirdpartyGet extends Handler<CSESecureThirdpartyGet, SCESecureThirdpartyGet> {
        @Override
        protected CSESecureThirdpartyGet newRequest() {
            return new CSESecureThirdpartyGet();
        }

        @Override
        protected SCESecureThirdpartyGet handle(CSESecureThirdpartyGet request, ServerState state) {
            SCESecureThirdpartyGet reply = new SCESecureThirdpartyGet(new ArrayList());
            if (request.vUserIds == null) {
                return reply;
            }
            LockAndProfileHandlers.Area accounts = state.area(LockAndProfileHandlers.Area.class);
            for (Object o : request.vUserIds) {
                String wxId = (String) o;
                for (Map.Entry<Integer, LockAndProfileHandlers.Area.WxAccount> e : accounts.wxAccounts.entrySet()) {
                    if (wxId != null && wxId.equals(e.getValue().wxId)) {
                        ThirdpartyUserInfo user = new ThirdpartyUserInfo();
                        user.UserId = wxId;
                        user.nickname = e.getValue().name == null ? "" : e.getValue().name;
                        for (ServerState.Staff staff : state.staff) {
                            if (staff.userId == e.getKey() && !blank(staff.portrait)) {
                                user.headimg = staff.portrait;
                                break;
                            }
                        }
                        ThirdpartyUserInfo_Get got = new ThirdpartyUserInfo_Get();
                        got.info = user;
                        got.timestamp = state.now();
                        reply.vuserinfo.add(got);
                        break;
                    }
                }
            }
            return reply;
        }
    }
}
