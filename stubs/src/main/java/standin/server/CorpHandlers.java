// Part of the stand-in server (package standin.server): the corp commands (register, information,
// settings, destroy, transfer) and the join commands (by corp code, face to face, from the Wi-Fi
// list; status, cancel, applications and their approval). Written for this project from the app's
// callers (the two CorpManagers, WifiCorpManager, EmployeeTable, ApplyManager, the register screen)
// and the structs.
package standin.server;

import com.tencent.esecureshark.MESecure.AttendAPInfo;
import com.tencent.esecureshark.MESecure.CSESecureCorpChangeOwner;
import com.tencent.esecureshark.MESecure.CSESecureCorpGetInfo;
import com.tencent.esecureshark.MESecure.CSESecureCorpRegAfterBind;
import com.tencent.esecureshark.MESecure.CSESecureCorpUnreg;
import com.tencent.esecureshark.MESecure.CSESecureCorpUpdate;
import com.tencent.esecureshark.MESecure.CSESecureOrgEmpApproveApply;
import com.tencent.esecureshark.MESecure.CSESecureOrgEmpGetApplyList;
import com.tencent.esecureshark.MESecure.CSESecureUserCancelApplyingCorp;
import com.tencent.esecureshark.MESecure.CSESecureUserFindApplyingCorp;
import com.tencent.esecureshark.MESecure.CSESecureUserGetStatus;
import com.tencent.esecureshark.MESecure.CSESecureUserJoinCorp;
import com.tencent.esecureshark.MESecure.CSESecureWifiCloseJoinRoom;
import com.tencent.esecureshark.MESecure.CSESecureWifiCreateJoinRoom;
import com.tencent.esecureshark.MESecure.CSESecureWifiFindCorp;
import com.tencent.esecureshark.MESecure.CS_CorpExternInfo;
import com.tencent.esecureshark.MESecure.CommonInput;
import com.tencent.esecureshark.MESecure.OEGAL_ApplyItem;
import com.tencent.esecureshark.MESecure.ReturnValue;
import com.tencent.esecureshark.MESecure.SCESecureCorpChangeOwner;
import com.tencent.esecureshark.MESecure.SCESecureCorpGetInfo;
import com.tencent.esecureshark.MESecure.SCESecureCorpRegAfterBind;
import com.tencent.esecureshark.MESecure.SCESecureCorpUnreg;
import com.tencent.esecureshark.MESecure.SCESecureCorpUpdate;
import com.tencent.esecureshark.MESecure.SCESecureOrgEmpApproveApply;
import com.tencent.esecureshark.MESecure.SCESecureOrgEmpGetApplyList;
import com.tencent.esecureshark.MESecure.SCESecureUserCancelApplyingCorp;
import com.tencent.esecureshark.MESecure.SCESecureUserFindApplyingCorp;
import com.tencent.esecureshark.MESecure.SCESecureUserGetStatus;
import com.tencent.esecureshark.MESecure.SCESecureUserJoinCorp;
import com.tencent.esecureshark.MESecure.SCESecureWifiCloseJoinRoom;
import com.tencent.esecureshark.MESecure.SCESecureWifiCreateJoinRoom;
import com.tencent.esecureshark.MESecure.SCESecureWifiFindCorp;
import com.tencent.esecureshark.MESecure.SC_CorpExternInfo;
import com.tencent.esecureshark.MESecure.UFAC_CorpInfo;
import com.tencent.esecureshark.MESecure.WFC_CorpInfo;
import com.tencent.esecureshark.MESecure.WifiAP;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Corps and joining them. Who may do what: anyone signed in may register a corp, read a corp's
 * information (join by code needs it) and apply; admins list and approve applications and open a
 * face-to-face room; only the owner changes the corp's settings, destroys it or hands it over.
 */
public final class CorpHandlers {
    static final int RET_BAD_ARGUMENT = -1;
    static final int RET_NO_USER = -3;
    static final int RET_NO_CORP = -30;
    static final int RET_NOT_OWNER = -31;
    static final int RET_NOT_ADMIN = -32;
    static final int RET_CODE_JOIN_OFF = -33;
    static final int RET_ALREADY_MEMBER = -34;
    static final int RET_NO_APPLICATION = -35;
    static final int RET_NO_ROOM = -36;
    static final int RET_NOT_MEMBER = -37;

    /** A user's status in a corp, as the app reads it (UserGetStatus, WFC_CorpInfo.empStatus, apply items). */
    static final int STATUS_MEMBER = 0;
    static final int STATUS_NOT_APPLIED = 2;
    static final int STATUS_LOCKED = 3;
    static final int STATUS_PENDING = 5;
    static final int STATUS_REJECTED = 6;

    /** Join types of UserJoinCorp and OrgEmpGetApplyList. */
    static final int JOIN_BY_CODE = 2;
    static final int JOIN_FROM_WIFI_LIST = 4;
    static final int JOIN_FACE_TO_FACE = 8;

    /** WifiFindCorp types: 0 the face-to-face rooms around, 1 the corps whose office Wi-Fi is around. */
    static final int FIND_ROOMS = 0;
    static final int FIND_OFFICE_WIFI = 1;

    /** CorpUpdate.editMask bit: apply joinOption. joinOption bits: 1 code join, 2 with review. */
    static final int EDIT_JOIN_OPTION = 1;
    static final int OPTION_CODE_JOIN = 1;
    static final int OPTION_REVIEW = 2;

    /** Corp and admin names: 2 to 16 characters, as the register screen checks them. */
    static final int NAME_MIN = 2;
    static final int NAME_MAX = 16;

    private CorpHandlers() {
    }

    static void register(StandInServer server) {
        server.register(9062, new RegAfterBind());
        server.register(9054, new GetInfo());
        server.register(9053, new Update());
        server.register(9052, new Unreg());
        server.register(9060, new ChangeOwner());
        server.register(9008, new JoinCorp());
        server.register(9004, new GetStatus());
        server.register(9009, new CancelApplying());
        server.register(9010, new FindApplying());
        server.register(9213, new GetApplyList());
        server.register(9214, new ApproveApply());
        server.register(9603, new CreateJoinRoom());
        server.register(9605, new CloseJoinRoom());
        server.register(9606, new FindCorp());
    }

    /** What these commands keep beside ServerState's corps and staff (ServerState.area). */
    public static final class CorpState {
        /** One user's application to one corp. */
        public static final class Application {
            public int corpId;
            public int userId;
            public String name;
            public int joinType;
            /** STATUS_PENDING or STATUS_REJECTED; an approved one is removed (the user is staff then). */
            public int status;
            public long time;
        }

        /** An open face-to-face join room: the admin's APs, until expires (seconds). */
        public static final class JoinRoom {
            public int corpId;
            public int adminId;
            public final Set<Long> macs = new HashSet<Long>();
            public long expires;
        }

        /** A destroyed corp, kept for CorpGetInfo with getUnreg. */
        public static final class Unregistered {
            public ServerState.Corp corp;
            public long time;
            public int userId;
        }

        /** "corpId:userId" to the application. */
        public final Map<String, Application> applications = new LinkedHashMap<String, Application>();
        public final Map<Integer, JoinRoom> rooms = new LinkedHashMap<Integer, JoinRoom>();
        public final Map<Integer, String> mails = new LinkedHashMap<Integer, String>();
        /** corpId to infoId (1 address, 2 homesite) to the entry. */
        public final Map<Integer, Map<Integer, SC_CorpExternInfo>> externInfo = new LinkedHashMap<Integer, Map<Integer, SC_CorpExternInfo>>();
        public final Map<Integer, Unregistered> unregistered = new LinkedHashMap<Integer, Unregistered>();

        public Application application(int corpId, int userId) {
            return applications.get(corpId + ":" + userId);
        }

        /** The corp's entries by infoId, made on first use. */
        public Map<Integer, SC_CorpExternInfo> externInfo(int corpId) {
            Map<Integer, SC_CorpExternInfo> info = externInfo.get(corpId);
            if (info == null) {
                info = new TreeMap<Integer, SC_CorpExternInfo>();
                externInfo.put(corpId, info);
            }
            return info;
        }
    }

    static CorpState corps(ServerState state) {
        return state.area(CorpState.class);
    }

    /**
     * 9062 CorpRegAfterBind: the signed-in user registers a corp and becomes its owner and admin,
     * under the admin name given. With autoBind the new corp becomes the user's current corp and
     * the device is bound to it.
     */
    static final class RegAfterBind extends Handler<CSESecureCorpRegAfterBind, SCESecureCorpRegAfterBind> {
        @Override
        protected CSESecureCorpRegAfterBind newRequest() {
            return new CSESecureCorpRegAfterBind();
        }

        @Override
        protected SCESecureCorpRegAfterBind handle(CSESecureCorpRegAfterBind request, ServerState state) {
            SCESecureCorpRegAfterBind reply = new SCESecureCorpRegAfterBind();
            String fullname = trim(request.fullname);
            String username = trim(request.username);
            if (fullname.length() < NAME_MIN || fullname.length() > NAME_MAX) {
                reply.retVal = fail(RET_BAD_ARGUMENT, "企业名称应为2到16个字符");
                return reply;
            }
            if (username.length() < NAME_MIN || username.length() > NAME_MAX) {
                reply.retVal = fail(RET_BAD_ARGUMENT, "管理员姓名应为2到16个字符");
                return reply;
            }
            ServerState.User user = request.comInput == null ? null : state.users.get(request.comInput.userId);
            if (user == null && !AccountHandlers.isEmpty(request.mobile)) {
                user = state.findUserByPhone(request.mobile);
            }
            if (user == null) {
                reply.retVal = fail(RET_NO_USER, "用户不存在");
                return reply;
            }
            if (AccountHandlers.isEmpty(user.name)) {
                user.name = username;
            }
            ServerState.Corp corp = state.addCorp(fullname, user);
            corp.desc = trim(request.desc);
            state.staffOf(corp.id, user.id).name = username;
            corps(state).mails.put(corp.id, trim(request.mail));
            if (request.autoBind) {
                user.lastCorpId = corp.id;
                AccountHandlers.recordDevice(request.comInput, user.id, corp.id, "", "", "", "", "", state);
            }
            if (AccountHandlers.isEmpty(user.token)) {
                state.newToken(user);
            }
            reply.retVal = ok();
            reply.cid = corp.id;
            reply.uid = user.id;
            reply.corpstatus = corp.status;
            reply.corpFullName = corp.name;
            reply.corpMail = trim(request.mail);
            reply.corpDesc = corp.desc;
            reply.applyTime = corp.addTime;
            reply.userName = username;
            reply.token = user.token;
            return reply;
        }
    }

    /**
     * 9054 CorpGetInfo: a corp's information, its owner, join option and address and homesite.
     * Anyone signed in may read it (a join by code starts here); a destroyed corp only with getUnreg.
     */
    static final class GetInfo extends Handler<CSESecureCorpGetInfo, SCESecureCorpGetInfo> {
        @Override
        protected CSESecureCorpGetInfo newRequest() {
            return new CSESecureCorpGetInfo();
        }

        @Override
        protected SCESecureCorpGetInfo handle(CSESecureCorpGetInfo request, ServerState state) {
            SCESecureCorpGetInfo reply = new SCESecureCorpGetInfo();
            CorpState area = corps(state);
            ServerState.Corp corp = state.corps.get(request.id);
            CorpState.Unregistered gone = area.unregistered.get(request.id);
            if (corp == null && gone != null && request.getUnreg) {
                corp = gone.corp;
                reply.unregisterTime = gone.time;
                reply.unregisterUId = gone.userId;
            }
            if (corp == null) {
                reply.retVal = fail(RET_NO_CORP, "企业不存在，请检查企业码");
                return reply;
            }
            ServerState.User owner = state.users.get(corp.ownerId);
            reply.retVal = ok();
            reply.fullname = corp.name;
            reply.desc = corp.desc;
            reply.mail = nonNull(area.mails.get(corp.id));
            reply.corpStatus = corp.status;
            reply.applyTime = corp.addTime;
            reply.applyUId = corp.ownerId;
            reply.findNearby = true;
            reply.ownerName = ownerName(state, corp);
            reply.ownerMobile = owner == null ? "" : owner.phone;
            reply.joinOption = joinOption(corp);
            reply.externInfo = new ArrayList(area.externInfo(corp.id).values());
            return reply;
        }
    }

    /**
     * 9053 CorpUpdate: the owner sets the join option (editMask bit 1), the base information
     * (editBaseInfo), and sets or removes address and homesite entries.
     */
    static final class Update extends Handler<CSESecureCorpUpdate, SCESecureCorpUpdate> {
        @Override
        protected CSESecureCorpUpdate newRequest() {
            return new CSESecureCorpUpdate();
        }

        @Override
        protected SCESecureCorpUpdate handle(CSESecureCorpUpdate request, ServerState state) {
            SCESecureCorpUpdate reply = new SCESecureCorpUpdate();
            int corpId = request.cid != 0 ? request.cid : corpOf(request.comInput);
            ServerState.Corp corp = state.corps.get(corpId);
            reply.retVal = refuseNonOwner(corp, request.comInput);
            if (reply.retVal != null) {
                return reply;
            }
            CorpState area = corps(state);
            if ((request.editMask & EDIT_JOIN_OPTION) != 0) {
                corp.codeJoin = (request.joinOption & OPTION_CODE_JOIN) != 0;
                corp.codeJoinNeedsReview = (request.joinOption & OPTION_REVIEW) != 0;
            }
            if (request.editBaseInfo) {
                String fullname = trim(request.fullname);
                if (fullname.length() < NAME_MIN || fullname.length() > NAME_MAX) {
                    reply.retVal = fail(RET_BAD_ARGUMENT, "企业名称应为2到16个字符");
                    return reply;
                }
                corp.name = fullname;
                corp.desc = trim(request.desc);
                area.mails.put(corp.id, trim(request.mail));
            }
            Map<Integer, SC_CorpExternInfo> info = area.externInfo(corp.id);
            if (request.setExInfo != null) {
                for (Object o : request.setExInfo) {
                    CS_CorpExternInfo item = (CS_CorpExternInfo) o;
                    info.put(item.infoId, new SC_CorpExternInfo(item.infoId, nonNull(item.desc), trim(item.content), 1));
                }
            }
            if (request.delExInfo != null) {
                for (Object o : request.delExInfo) {
                    info.remove((Integer) o);
                }
            }
            reply.retVal = ok();
            return reply;
        }
    }

    /**
     * 9052 CorpUnreg: the owner destroys the corp. Its departments, staff, applications and room
     * go; the corp is kept only for CorpGetInfo with getUnreg.
     */
    static final class Unreg extends Handler<CSESecureCorpUnreg, SCESecureCorpUnreg> {
        @Override
        protected CSESecureCorpUnreg newRequest() {
            return new CSESecureCorpUnreg();
        }

        @Override
        protected SCESecureCorpUnreg handle(CSESecureCorpUnreg request, ServerState state) {
            SCESecureCorpUnreg reply = new SCESecureCorpUnreg();
            int corpId = request.id != 0 ? request.id : corpOf(request.comInput);
            ServerState.Corp corp = state.corps.get(corpId);
            reply.retVal = refuseNonOwner(corp, request.comInput);
            if (reply.retVal != null) {
                return reply;
            }
            CorpState area = corps(state);
            CorpState.Unregistered gone = new CorpState.Unregistered();
            gone.corp = corp;
            gone.time = state.now();
            gone.userId = request.comInput.userId;
            area.unregistered.put(corpId, gone);
            state.corps.remove(corpId);
            for (Iterator<ServerState.Department> it = state.departments.values().iterator(); it.hasNext();) {
                if (it.next().corpId == corpId) {
                    it.remove();
                }
            }
            for (Iterator<ServerState.Staff> it = state.staff.iterator(); it.hasNext();) {
                if (it.next().corpId == corpId) {
                    it.remove();
                }
            }
            for (Iterator<CorpState.Application> it = area.applications.values().iterator(); it.hasNext();) {
                if (it.next().corpId == corpId) {
                    it.remove();
                }
            }
            area.rooms.remove(corpId);
            for (ServerState.User user : state.users.values()) {
                if (user.lastCorpId == corpId) {
                    user.lastCorpId = 0;
                }
            }
            reply.retVal = ok();
            return reply;
        }
    }

    /** 9060 CorpChangeOwner: the owner hands the corp (comInput.corpId) to another member, who becomes admin. */
    static final class ChangeOwner extends Handler<CSESecureCorpChangeOwner, SCESecureCorpChangeOwner> {
        @Override
        protected CSESecureCorpChangeOwner newRequest() {
            return new CSESecureCorpChangeOwner();
        }

        @Override
        protected SCESecureCorpChangeOwner handle(CSESecureCorpChangeOwner request, ServerState state) {
            SCESecureCorpChangeOwner reply = new SCESecureCorpChangeOwner();
            ServerState.Corp corp = state.corps.get(corpOf(request.comInput));
            reply.retVal = refuseNonOwner(corp, request.comInput);
            if (reply.retVal != null) {
                return reply;
            }
            if (request.newUId == corp.ownerId) {
                reply.retVal = fail(RET_BAD_ARGUMENT, "不能转让给自己");
                return reply;
            }
            ServerState.Staff heir = state.staffOf(corp.id, request.newUId);
            if (heir == null) {
                reply.retVal = fail(RET_NOT_MEMBER, "该员工不在企业中");
                return reply;
            }
            corp.ownerId = heir.userId;
            heir.role = ServerState.ROLE_ADMIN;
            ContactHandlers.contacts(state).touchStaff(corp.id, heir.userId);
            reply.retVal = ok();
            return reply;
        }
    }

    /**
     * 9008 UserJoinCorp: the signed-in user applies to corp cid. By code the corp must allow code
     * join; without review the user becomes a member at once (empStatus 0), else the application
     * waits (5). Face to face needs the corp's open room; those and Wi-Fi list joins wait for an admin.
     */
    static final class JoinCorp extends Handler<CSESecureUserJoinCorp, SCESecureUserJoinCorp> {
        @Override
        protected CSESecureUserJoinCorp newRequest() {
            return new CSESecureUserJoinCorp();
        }

        @Override
        protected SCESecureUserJoinCorp handle(CSESecureUserJoinCorp request, ServerState state) {
            SCESecureUserJoinCorp reply = new SCESecureUserJoinCorp();
            ServerState.User user = userOf(state, request.comInput);
            if (user == null) {
                reply.retVal = fail(RET_NO_USER, "用户不存在");
                return reply;
            }
            ServerState.Corp corp = state.corps.get(request.cid);
            if (corp == null) {
                reply.retVal = fail(RET_NO_CORP, "企业不存在，请检查企业码");
                return reply;
            }
            if (state.staffOf(corp.id, user.id) != null) {
                reply.retVal = fail(RET_ALREADY_MEMBER, "您已经是该企业的成员");
                return reply;
            }
            String name = trim(request.uName);
            if (name.length() == 0) {
                name = trim(user.name);
            }
            if (name.length() == 0) {
                reply.retVal = fail(RET_BAD_ARGUMENT, "请输入真实姓名");
                return reply;
            }
            CorpState area = corps(state);
            boolean review = true;
            if (request.joinType == JOIN_BY_CODE) {
                if (!corp.codeJoin) {
                    reply.retVal = fail(RET_CODE_JOIN_OFF, "该企业不允许企业码加入");
                    return reply;
                }
                review = corp.codeJoinNeedsReview;
            } else if (request.joinType == JOIN_FACE_TO_FACE) {
                if (openRoom(area, corp.id, state.now()) == null) {
                    reply.retVal = fail(RET_NO_ROOM, "该企业的面对面加入已关闭");
                    return reply;
                }
            } else if (request.joinType != JOIN_FROM_WIFI_LIST) {
                reply.retVal = fail(RET_BAD_ARGUMENT, "不支持的加入方式");
                return reply;
            }
            if (AccountHandlers.isEmpty(user.name)) {
                user.name = name;
            }
            reply.retVal = ok();
            if (!review) {
                area.applications.remove(corp.id + ":" + user.id);
                addMember(state, corp, user, name);
                reply.empStatus = STATUS_MEMBER;
                return reply;
            }
            CorpState.Application application = area.application(corp.id, user.id);
            if (application == null) {
                application = new CorpState.Application();
                application.corpId = corp.id;
                application.userId = user.id;
                area.applications.put(corp.id + ":" + user.id, application);
            }
            application.name = name;
            application.joinType = request.joinType;
            application.status = STATUS_PENDING;
            application.time = state.now();
            reply.empStatus = STATUS_PENDING;
            return reply;
        }
    }

    /** 9004 UserGetStatus: the signed-in user's status in corp id (member, locked, waiting, rejected, none). */
    static final class GetStatus extends Handler<CSESecureUserGetStatus, SCESecureUserGetStatus> {
        @Override
        protected CSESecureUserGetStatus newRequest() {
            return new CSESecureUserGetStatus();
        }

        @Override
        protected SCESecureUserGetStatus handle(CSESecureUserGetStatus request, ServerState state) {
            SCESecureUserGetStatus reply = new SCESecureUserGetStatus();
            ServerState.User user = userOf(state, request.comInput);
            if (user == null) {
                reply.retVal = fail(RET_NO_USER, "用户不存在");
                return reply;
            }
            if (!state.corps.containsKey(request.id)) {
                reply.retVal = fail(RET_NO_CORP, "企业不存在");
                return reply;
            }
            reply.retVal = ok();
            reply.status = statusIn(state, request.id, user.id);
            return reply;
        }
    }

    /** 9009 UserCancelApplyingCorp: the user withdraws the waiting application to cid. */
    static final class CancelApplying extends Handler<CSESecureUserCancelApplyingCorp, SCESecureUserCancelApplyingCorp> {
        @Override
        protected CSESecureUserCancelApplyingCorp newRequest() {
            return new CSESecureUserCancelApplyingCorp();
        }

        @Override
        protected SCESecureUserCancelApplyingCorp handle(CSESecureUserCancelApplyingCorp request, ServerState state) {
            SCESecureUserCancelApplyingCorp reply = new SCESecureUserCancelApplyingCorp();
            ServerState.User user = userOf(state, request.comInput);
            if (user == null) {
                reply.retVal = fail(RET_NO_USER, "用户不存在");
                return reply;
            }
            CorpState area = corps(state);
            CorpState.Application application = area.application(request.cid, user.id);
            if (application == null || application.status != STATUS_PENDING) {
                reply.retVal = fail(RET_NO_APPLICATION, "没有待审核的申请");
                return reply;
            }
            area.applications.remove(request.cid + ":" + user.id);
            reply.retVal = ok();
            return reply;
        }
    }

    /** 9010 UserFindApplyingCorp: the corps the signed-in user waits to join, oldest application first. */
    static final class FindApplying extends Handler<CSESecureUserFindApplyingCorp, SCESecureUserFindApplyingCorp> {
        @Override
        protected CSESecureUserFindApplyingCorp newRequest() {
            return new CSESecureUserFindApplyingCorp();
        }

        @Override
        protected SCESecureUserFindApplyingCorp handle(CSESecureUserFindApplyingCorp request, ServerState state) {
            SCESecureUserFindApplyingCorp reply = new SCESecureUserFindApplyingCorp();
            ServerState.User user = userOf(state, request.comInput);
            if (user == null) {
                reply.retVal = fail(RET_NO_USER, "用户不存在");
                return reply;
            }
            reply.retVal = ok();
            reply.corpInfo = new ArrayList();
            for (CorpState.Application application : corps(state).applications.values()) {
                ServerState.Corp corp = state.corps.get(application.corpId);
                if (application.userId != user.id || application.status != STATUS_PENDING || corp == null) {
                    continue;
                }
                ServerState.User owner = state.users.get(corp.ownerId);
                reply.corpInfo.add(new UFAC_CorpInfo(corp.id, corp.name, corp.desc, nonNull(corps(state).mails.get(corp.id)),
                        corp.ownerId, ownerName(state, corp), owner == null ? "" : owner.phone, application.name,
                        corp.status, true, joinOption(corp)));
            }
            return reply;
        }
    }

    /**
     * 9213 OrgEmpGetApplyList: an admin reads the applications to the current corp, of one join
     * type (0: all), only the waiting ones when onlyApplying.
     */
    static final class GetApplyList extends Handler<CSESecureOrgEmpGetApplyList, SCESecureOrgEmpGetApplyList> {
        @Override
        protected CSESecureOrgEmpGetApplyList newRequest() {
            return new CSESecureOrgEmpGetApplyList();
        }

        @Override
        protected SCESecureOrgEmpGetApplyList handle(CSESecureOrgEmpGetApplyList request, ServerState state) {
            SCESecureOrgEmpGetApplyList reply = new SCESecureOrgEmpGetApplyList();
            int corpId = corpOf(request.comInput);
            reply.retVal = refuseNonAdmin(state, corpId, request.comInput);
            if (reply.retVal != null) {
                return reply;
            }
            reply.applies = new ArrayList();
            for (CorpState.Application application : corps(state).applications.values()) {
                if (application.corpId != corpId
                        || (request.joinType != 0 && application.joinType != request.joinType)
                        || (request.onlyApplying && application.status != STATUS_PENDING)) {
                    continue;
                }
                ServerState.User applicant = state.users.get(application.userId);
                reply.applies.add(new OEGAL_ApplyItem(application.userId, application.name,
                        applicant == null ? "" : applicant.phone, application.status, ""));
            }
            reply.retVal = ok();
            return reply;
        }
    }

    /**
     * 9214 OrgEmpApproveApply: an admin accepts (the applicant becomes a member in the root
     * department) or rejects waiting applications to the current corp.
     */
    static final class ApproveApply extends Handler<CSESecureOrgEmpApproveApply, SCESecureOrgEmpApproveApply> {
        @Override
        protected CSESecureOrgEmpApproveApply newRequest() {
            return new CSESecureOrgEmpApproveApply();
        }

        @Override
        protected SCESecureOrgEmpApproveApply handle(CSESecureOrgEmpApproveApply request, ServerState state) {
            SCESecureOrgEmpApproveApply reply = new SCESecureOrgEmpApproveApply();
            int corpId = corpOf(request.comInput);
            reply.retVal = refuseNonAdmin(state, corpId, request.comInput);
            if (reply.retVal != null) {
                return reply;
            }
            CorpState area = corps(state);
            List<Integer> approved = uids(request.approvedUIds);
            List<Integer> denied = uids(request.deniedUIds);
            if (approved.isEmpty() && denied.isEmpty()) {
                reply.retVal = fail(RET_BAD_ARGUMENT, "请选择申请人");
                return reply;
            }
            List<Integer> all = new ArrayList<Integer>(approved);
            all.addAll(denied);
            for (Integer uid : all) {
                CorpState.Application application = area.application(corpId, uid);
                if (application == null || application.status != STATUS_PENDING || !state.users.containsKey(uid)) {
                    reply.retVal = fail(RET_NO_APPLICATION, "申请不存在或已处理");
                    return reply;
                }
            }
            ServerState.Corp corp = state.corps.get(corpId);
            for (Integer uid : approved) {
                CorpState.Application application = area.applications.remove(corpId + ":" + uid);
                if (state.staffOf(corpId, uid) == null) {
                    addMember(state, corp, state.users.get(uid), application.name);
                }
            }
            for (Integer uid : denied) {
                area.application(corpId, uid).status = STATUS_REJECTED;
            }
            reply.retVal = ok();
            return reply;
        }
    }

    /** 9603 WifiCreateJoinRoom: an admin opens the corp's face-to-face room at the APs around for validTime seconds. */
    static final class CreateJoinRoom extends Handler<CSESecureWifiCreateJoinRoom, SCESecureWifiCreateJoinRoom> {
        @Override
        protected CSESecureWifiCreateJoinRoom newRequest() {
            return new CSESecureWifiCreateJoinRoom();
        }

        @Override
        protected SCESecureWifiCreateJoinRoom handle(CSESecureWifiCreateJoinRoom request, ServerState state) {
            SCESecureWifiCreateJoinRoom reply = new SCESecureWifiCreateJoinRoom();
            int corpId = corpOf(request.comInput);
            reply.retVal = refuseNonAdmin(state, corpId, request.comInput);
            if (reply.retVal != null) {
                return reply;
            }
            Set<Long> macs = macs(request.apList);
            if (macs.isEmpty()) {
                reply.retVal = fail(RET_BAD_ARGUMENT, "没有找到WiFi热点");
                return reply;
            }
            if (request.validTime <= 0) {
                reply.retVal = fail(RET_BAD_ARGUMENT, "有效时间不正确");
                return reply;
            }
            CorpState.JoinRoom room = new CorpState.JoinRoom();
            room.corpId = corpId;
            room.adminId = request.comInput.userId;
            room.macs.addAll(macs);
            room.expires = state.now() + request.validTime;
            corps(state).rooms.put(corpId, room);
            reply.retVal = ok();
            return reply;
        }
    }

    /** 9605 WifiCloseJoinRoom: an admin closes the corp's face-to-face room. */
    static final class CloseJoinRoom extends Handler<CSESecureWifiCloseJoinRoom, SCESecureWifiCloseJoinRoom> {
        @Override
        protected CSESecureWifiCloseJoinRoom newRequest() {
            return new CSESecureWifiCloseJoinRoom();
        }

        @Override
        protected SCESecureWifiCloseJoinRoom handle(CSESecureWifiCloseJoinRoom request, ServerState state) {
            SCESecureWifiCloseJoinRoom reply = new SCESecureWifiCloseJoinRoom();
            int corpId = corpOf(request.comInput);
            reply.retVal = refuseNonAdmin(state, corpId, request.comInput);
            if (reply.retVal != null) {
                return reply;
            }
            corps(state).rooms.remove(corpId);
            reply.retVal = ok();
            return reply;
        }
    }

    /**
     * 9606 WifiFindCorp: the corps around the phone's APs. Type 0: the open face-to-face rooms;
     * type 1: the corps whose attendance sites have one of the APs. Each with its owner and the
     * asking user's status there.
     */
    static final class FindCorp extends Handler<CSESecureWifiFindCorp, SCESecureWifiFindCorp> {
        @Override
        protected CSESecureWifiFindCorp newRequest() {
            return new CSESecureWifiFindCorp();
        }

        @Override
        protected SCESecureWifiFindCorp handle(CSESecureWifiFindCorp request, ServerState state) {
            SCESecureWifiFindCorp reply = new SCESecureWifiFindCorp();
            ServerState.User user = userOf(state, request.comInput);
            if (user == null) {
                reply.retVal = fail(RET_NO_USER, "用户不存在");
                return reply;
            }
            Set<Long> seen = macs(request.apList);
            Set<Integer> found = new LinkedHashSet<Integer>();
            if (request.type == FIND_ROOMS) {
                long now = state.now();
                for (CorpState.JoinRoom room : corps(state).rooms.values()) {
                    if (room.expires > now && !Collections.disjoint(room.macs, seen)) {
                        found.add(room.corpId);
                    }
                }
            } else if (request.type == FIND_OFFICE_WIFI) {
                for (AttendanceHandlers.Area.Node node : state.area(AttendanceHandlers.Area.class).nodes) {
                    for (AttendAPInfo ap : node.aps) {
                        if (seen.contains(ap.mac)) {
                            found.add(node.corpId);
                        }
                    }
                }
            } else {
                reply.retVal = fail(RET_BAD_ARGUMENT, "不支持的查找方式");
                return reply;
            }
            reply.retVal = ok();
            reply.corpList = new ArrayList();
            for (Integer corpId : found) {
                ServerState.Corp corp = state.corps.get(corpId);
                if (corp == null) {
                    continue;
                }
                ServerState.User owner = state.users.get(corp.ownerId);
                reply.corpList.add(new WFC_CorpInfo(corp.id, corp.name, nonNull(corps(state).mails.get(corp.id)),
                        corp.ownerId, ownerName(state, corp), owner == null ? "" : owner.phone, "",
                        statusIn(state, corp.id, user.id)));
            }
            return reply;
        }
    }

    /** The user's status in corp: the member's own (0 normal, 3 locked), else the application's, else 2. */
    static int statusIn(ServerState state, int corpId, int userId) {
        ServerState.Staff member = state.staffOf(corpId, userId);
        if (member != null) {
            return member.status;
        }
        CorpState.Application application = corps(state).application(corpId, userId);
        return application == null ? STATUS_NOT_APPLIED : application.status;
    }

    /** Makes user a member of corp in its root department and marks the change for the contact syncs. */
    static ServerState.Staff addMember(ServerState state, ServerState.Corp corp, ServerState.User user, String name) {
        ServerState.Staff member = state.addStaff(corp.id, user, name, corp.rootDeptId, ServerState.ROLE_MEMBER);
        ContactHandlers.contacts(state).touchStaff(corp.id, user.id);
        return member;
    }

    /** The app's joinOption of corp: 0 no code join, 1 code join, 3 code join after review. */
    static int joinOption(ServerState.Corp corp) {
        if (!corp.codeJoin) {
            return 0;
        }
        return OPTION_CODE_JOIN | (corp.codeJoinNeedsReview ? OPTION_REVIEW : 0);
    }

    /** The owner's name in the corp, else as a user. */
    static String ownerName(ServerState state, ServerState.Corp corp) {
        ServerState.Staff member = state.staffOf(corp.id, corp.ownerId);
        if (member != null && !AccountHandlers.isEmpty(member.name)) {
            return member.name;
        }
        ServerState.User owner = state.users.get(corp.ownerId);
        return owner == null ? "" : nonNull(owner.name);
    }

    /** Null when the requester owns corp, else the refusal. */
    static ReturnValue refuseNonOwner(ServerState.Corp corp, CommonInput in) {
        if (corp == null) {
            return Handler.fail(RET_NO_CORP, "企业不存在");
        }
        if (in == null || in.userId != corp.ownerId) {
            return Handler.fail(RET_NOT_OWNER, "只有企业创建者可以执行此操作");
        }
        return null;
    }

    /** Null when the requester is an admin of corpId, else the refusal. */
    static ReturnValue refuseNonAdmin(ServerState state, int corpId, CommonInput in) {
        if (!state.corps.containsKey(corpId)) {
            return Handler.fail(RET_NO_CORP, "企业不存在");
        }
        ServerState.Staff me = in == null ? null : state.staffOf(corpId, in.userId);
        if (me == null || me.role != ServerState.ROLE_ADMIN) {
            return Handler.fail(RET_NOT_ADMIN, "只有管理员可以执行此操作");
        }
        return null;
    }

    /** An open, unexpired face-to-face room of corp, or null. */
    static CorpState.JoinRoom openRoom(CorpState area, int corpId, long now) {
        CorpState.JoinRoom room = area.rooms.get(corpId);
        return room != null && room.expires > now ? room : null;
    }

    static ServerState.User userOf(ServerState state, CommonInput in) {
        return in == null ? null : state.users.get(in.userId);
    }

    static int corpOf(CommonInput in) {
        return in == null ? 0 : in.corpId;
    }

    static Set<Long> macs(List aps) {
        Set<Long> macs = new HashSet<Long>();
        if (aps != null) {
            for (Object o : aps) {
                if (((WifiAP) o).mac != 0) {
                    macs.add(((WifiAP) o).mac);
                }
            }
        }
        return macs;
    }

    static List<Integer> uids(List list) {
        List<Integer> result = new ArrayList<Integer>();
        if (list != null) {
            for (Object o : list) {
                result.add((Integer) o);
            }
        }
        return result;
    }

    static String trim(String s) {
        return s == null ? "" : s.trim();
    }

    static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
