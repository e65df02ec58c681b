// Part of the stand-in server (package standin.server): the commands of the admin and tool pages
// (device management, corp registration approval, config profiles, manual user register and
// unregister, the server log). Written for this project from the app's callers
// (FragmentAppAdminDeviceManagementTable, FragmentAppEnterpriseManager, CorpAcceptManager,
// FragmentAppApproveList, ProfileManager, the staff import and export pages, FragmentLog) and the
// structs.
package standin.server;

import com.tencent.esecureshark.MESecure.CA_DenyItem;
import com.tencent.esecureshark.MESecure.CA_PassItem;
import com.tencent.esecureshark.MESecure.CGAL_ApproveInfo;
import com.tencent.esecureshark.MESecure.CSESecureCorpAccept;
import com.tencent.esecureshark.MESecure.CSESecureCorpApprove;
import com.tencent.esecureshark.MESecure.CSESecureCorpGetApproveList;
import com.tencent.esecureshark.MESecure.CSESecureCorpStatisticsByStatus;
import com.tencent.esecureshark.MESecure.CSESecureDevGetDevice;
import com.tencent.esecureshark.MESecure.CSESecureSysGetLog;
import com.tencent.esecureshark.MESecure.CSESecureSysGetProfile;
import com.tencent.esecureshark.MESecure.CSESecureSysGetProfileList;
import com.tencent.esecureshark.MESecure.CSESecureSysSetProfile;
import com.tencent.esecureshark.MESecure.CSESecureUserReg;
import com.tencent.esecureshark.MESecure.CSESecureUserUnreg;
import com.tencent.esecureshark.MESecure.CommonInput;
import com.tencent.esecureshark.MESecure.DGD_Device;
import com.tencent.esecureshark.MESecure.LogItem;
import com.tencent.esecureshark.MESecure.ReturnValue;
import com.tencent.esecureshark.MESecure.SCESecureCorpAccept;
import com.tencent.esecureshark.MESecure.SCESecureCorpApprove;
import com.tencent.esecureshark.MESecure.SCESecureCorpGetApproveList;
import com.tencent.esecureshark.MESecure.SCESecureCorpStatisticsByStatus;
import com.tencent.esecureshark.MESecure.SCESecureDevGetDevice;
import com.tencent.esecureshark.MESecure.SCESecureSysGetLog;
import com.tencent.esecureshark.MESecure.SCESecureSysGetProfile;
import com.tencent.esecureshark.MESecure.SCESecureSysGetProfileList;
import com.tencent.esecureshark.MESecure.SCESecureSysSetProfile;
import com.tencent.esecureshark.MESecure.SCESecureUserReg;
import com.tencent.esecureshark.MESecure.SCESecureUserUnreg;
import com.tencent.esecureshark.MESecure.SGPL_Profile;
import com.tencent.esecureshark.MESecure.SGP_PKey;
import com.tencent.esecureshark.MESecure.SGP_Profile;
import com.tencent.esecureshark.MESecure.SSP_Profile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The platform's own administration. Who may do what: the platform operators (users who are
 * staff with role 4 in some corp; the app shows them the admin pages) see every device, the corp
 * registrations and the log, and approve corps; a corp's admins list their corp's devices and
 * register or unregister its users; everyone lists their own devices and reads and sets their own
 * profile values. Corp registrations move 0 awaiting → 1 accepted (in process) → 2 approved or 3
 * rejected; 4 is a destroyed corp, 5 a locked one.
 */
public final class AdminHandlers {
    static final int RET_BAD_ARGUMENT = -1;
    static final int RET_NO_USER = -3;
    static final int RET_NO_CORP = -30;
    static final int RET_NOT_PLATFORM = -40;
    static final int RET_NOT_ALLOWED = -41;
    static final int RET_SELF = -42;
    static final int RET_PHONE_TAKEN = -43;
    static final int RET_BAD_PROFILE = -44;
    static final int RET_OWNER = -45;

    /** UserSession.mode of a platform operator (FragmentApp shows the admin entries for it). */
    static final int ROLE_PLATFORM = 4;

    static final int CORP_AWAITING = 0;
    static final int CORP_ACCEPTED = 1;
    static final int CORP_APPROVED = 2;
    static final int CORP_REJECTED = 3;
    static final int CORP_UNREGISTERED = 4;
    static final int CORP_LOCKED = 5;
    /** CorpGetApproveList's status for the third tab without a filter: approved, rejected and locked. */
    static final int STATUS_DONE = -1;

    static final String KEY_CHECK_ROOT = "android_check_root";
    static final String KEY_CHECK_VERSION = "android_qqpim_check_version";
    static final String KEY_VERSION = "android_qqpim_version";

    private AdminHandlers() {
    }

    static void register(StandInServer server) {
        server.register(9251, new DevGetDevice());
        server.register(9061, new CorpStatistics());
        server.register(9057, new CorpApproveList());
        server.register(9059, new CorpAccept());
        server.register(9056, new CorpApprove());
        server.register(9155, new GetProfileList());
        server.register(9152, new GetProfile());
        server.register(9153, new SetProfile());
        server.register(9001, new UserReg());
        server.register(9002, new UserUnreg());
        server.register(9151, new GetLog());
    }

    /** What these commands keep (ServerState.area): the profile values and the server's log. */
    public static final class AdminState {
        /** One stored value list of a profile key, at user (corpId and userId set), corp (userId 0) or platform (both 0) scope. */
        public static final class Profile {
            public int appId;
            public int corpId;
            public int userId;
            public String pKey;
            public ArrayList<String> strValues;
            public ArrayList<Integer> intValues;
            public long time;
        }

        public final List<Profile> profiles = new ArrayList<Profile>();
        /** The administrative commands carried out or refused, oldest first; lid counts from 1. */
        public final List<LogItem> logs = new ArrayList<LogItem>();

        public Profile profile(int appId, int corpId, int userId, String pKey) {
            for (Profile p : profiles) {
                if (p.appId == appId && p.corpId == corpId && p.userId == userId && p.pKey.equals(pKey)) {
                    return p;
                }
            }
            return null;
        }

        void log(ServerState state, CommonInput in, String function, String input, ReturnValue result, String output) {
            LogItem item = new LogItem();
            item.device = in == null || in.deviceId == null ? "" : in.deviceId;
            item.uid = in == null ? 0 : in.userId;
            item.cid = in == null ? 0 : in.corpId;
            item.functionName = function;
            item.inputParameter = input;
            item.result = result.ret == 0 ? "ok" : result.ret + " " + result.message;
            item.outputParameter = output;
            item.unixTime = state.now();
            item.other = "";
            item.lid = logs.size() + 1;
            logs.add(item);
        }
    }

    static AdminState admin(ServerState state) {
        return state.area(AdminState.class);
    }

    /** A platform operator: a user who is staff with role 4 in some corp. */
    static boolean isPlatform(ServerState state, CommonInput in) {
        if (in == null || !state.users.containsKey(in.userId)) {
            return false;
        }
        for (ServerState.Staff member : state.staff) {
            if (member.userId == in.userId && member.role == ROLE_PLATFORM) {
                return true;
            }
        }
        return false;
    }

    static ReturnValue refuseNonPlatform(ServerState state, CommonInput in) {
        return isPlatform(state, in) ? null : Handler.fail(RET_NOT_PLATFORM, "只有平台管理员可以执行此操作");
    }

    /** An admin of corpId (role 2), or a platform operator. */
    static boolean mayManage(ServerState state, int corpId, CommonInput in) {
        if (isPlatform(state, in)) {
            return true;
        }
        ServerState.Staff me = in == null ? null : state.staffOf(corpId, in.userId);
        return me != null && me.role == ServerState.ROLE_ADMIN;
    }

    static String nonNull(String s) {
        return s == null ? "" : s;
    }

    /**
     * 9251 DevGetDevice: the bound devices, filtered by corpId, userId and devId (0 or empty: any),
     * one page from startPos. Own devices for anyone, a corp's for its admins, all for the platform.
     */
    static final class DevGetDevice extends Handler<CSESecureDevGetDevice, SCESecureDevGetDevice> {
        @Override
        protected CSESecureDevGetDevice newRequest() {
            return new CSESecureDevGetDevice();
        }

        @Override
        protected SCESecureDevGetDevice handle(CSESecureDevGetDevice request, ServerState state) {
            SCESecureDevGetDevice reply = new SCESecureDevGetDevice();
            reply.devices = new ArrayList();
            CommonInput in = request.comInput;
            boolean allowed;
            if (request.corpId == 0 && request.userId == 0) {
                allowed = isPlatform(state, in);
            } else if (in != null && request.userId == in.userId) {
                allowed = state.users.containsKey(in.userId);
            } else {
                allowed = request.corpId != 0 ? mayManage(state, request.corpId, in) : isPlatform(state, in);
            }
            if (!allowed) {
                reply.retVal = fail(RET_NOT_ALLOWED, "没有权限查看这些设备");
                return reply;
            }
            List<ServerState.Device> found = new ArrayList<ServerState.Device>();
            for (ServerState.Device device : state.devices) {
                if ((request.corpId == 0 || device.corpId == request.corpId)
                        && (request.userId == 0 || device.userId == request.userId)
                        && (request.devId == null || request.devId.length() == 0 || request.devId.equals(device.devId))) {
                    found.add(device);
                }
            }
            int start = Math.max(0, request.startPos);
            int end = request.maxReturn > 0 ? Math.min(found.size(), start + request.maxReturn) : found.size();
            for (int i = start; i < end; i++) {
                ServerState.Device device = found.get(i);
                ServerState.User user = state.users.get(device.userId);
                ServerState.Staff member = state.staffOf(device.corpId, device.userId);
                String name = member != null && member.name.length() > 0 ? member.name
                        : (user == null ? "" : (user.name.length() > 0 ? user.name : user.phone));
                String desc = device.desc.length() > 0 ? device.desc
                        : (device.brand + " " + device.model + " " + device.os + " " + device.osVersion).trim();
                // the server keeps no activity time of a device: 0
                reply.devices.add(new DGD_Device(device.corpId, device.userId, name, device.devId, desc, new ArrayList(), 0L));
            }
            reply.isEnd = end >= found.size();
            reply.retVal = ok();
            return reply;
        }
    }

    /** One corp registration as the approval lists show it. */
    static final class Registration {
        ServerState.Corp corp;
        int status;
        long time;
    }

    /** All registrations: the corps with their status, and the destroyed corps as status 4. */
    static List<Registration> registrations(ServerState state) {
        List<Registration> result = new ArrayList<Registration>();
        for (ServerState.Corp corp : state.corps.values()) {
            Registration r = new Registration();
            r.corp = corp;
            r.status = corp.status;
            r.time = corp.addTime;
            result.add(r);
        }
        for (CorpHandlers.CorpState.Unregistered gone : CorpHandlers.corps(state).unregistered.values()) {
            Registration r = new Registration();
            r.corp = gone.corp;
            r.status = CORP_UNREGISTERED;
            r.time = gone.time;
            result.add(r);
        }
        return result;
    }

    /** 9061 CorpStatisticsByStatus: how many registrations are in each status 0 to 5. Platform only. */
    static final class CorpStatistics extends Handler<CSESecureCorpStatisticsByStatus, SCESecureCorpStatisticsByStatus> {
        @Override
        protected CSESecureCorpStatisticsByStatus newRequest() {
            return new CSESecureCorpStatisticsByStatus();
        }

        @Override
        protected SCESecureCorpStatisticsByStatus handle(CSESecureCorpStatisticsByStatus request, ServerState state) {
            SCESecureCorpStatisticsByStatus reply = new SCESecureCorpStatisticsByStatus();
            reply.retVal = refuseNonPlatform(state, request.comInput);
            if (reply.retVal != null) {
                return reply;
            }
            Map<Integer, Integer> counts = new HashMap<Integer, Integer>();
            for (int status = CORP_AWAITING; status <= CORP_LOCKED; status++) {
                counts.put(status, 0);
            }
            for (Registration r : registrations(state)) {
                Integer n = counts.get(r.status);
                counts.put(r.status, n == null ? 1 : n + 1);
            }
            reply.status_counts = counts;
            reply.retVal = ok();
            return reply;
        }
    }

    /**
     * 9057 CorpGetApproveList: the registrations in a status (-1: approved, rejected and locked),
     * within the time range when one is given, by time (isAsc), one page from beginPos. Platform only.
     */
    static final class CorpApproveList extends Handler<CSESecureCorpGetApproveList, SCESecureCorpGetApproveList> {
        @Override
        protected CSESecureCorpGetApproveList newRequest() {
            return new CSESecureCorpGetApproveList();
        }

        @Override
        protected SCESecureCorpGetApproveList handle(final CSESecureCorpGetApproveList request, ServerState state) {
            SCESecureCorpGetApproveList reply = new SCESecureCorpGetApproveList();
            reply.corps = new ArrayList();
            reply.retVal = refuseNonPlatform(state, request.comInput);
            if (reply.retVal != null) {
                return reply;
            }
            List<Registration> found = new ArrayList<Registration>();
            for (Registration r : registrations(state)) {
                boolean inStatus = request.status == STATUS_DONE
                        ? r.status == CORP_APPROVED || r.status == CORP_REJECTED || r.status == CORP_LOCKED
                        : r.status == request.status;
                if (inStatus && (request.beginUnixTime == 0 || r.time >= request.beginUnixTime)
                        && (request.endUnixTime == 0 || r.time <= request.endUnixTime)) {
                    found.add(r);
                }
            }
            Collections.sort(found, new Comparator<Registration>() {
                @Override
                public int compare(Registration a, Registration b) {
                    int c = a.time < b.time ? -1 : (a.time > b.time ? 1 : (a.corp.id < b.corp.id ? -1 : (a.corp.id > b.corp.id ? 1 : 0)));
                    return request.isAsc ? c : -c;
                }
            });
            int start = Math.max(0, request.beginPos);
            int end = request.maxReturn > 0 ? Math.min(found.size(), start + request.maxReturn) : found.size();
            for (int i = start; i < end; i++) {
                Registration r = found.get(i);
                ServerState.User owner = state.users.get(r.corp.ownerId);
                CGAL_ApproveInfo info = new CGAL_ApproveInfo();
                info.corp_id = r.corp.id;
                info.corp_name = nonNull(r.corp.name);
                info.corp_des = nonNull(r.corp.desc);
                info.user_id = r.corp.ownerId;
                info.user_name = CorpHandlers.ownerName(state, r.corp);
                info.user_mobile = owner == null ? "" : owner.phone;
                info.time = r.time;
                info.status = r.status;
                info.other = "";
                reply.corps.add(info);
            }
            reply.isEnd = end >= found.size();
            reply.retVal = ok();
            return reply;
        }
    }

    /**
     * 9059 CorpAccept: takes awaiting registrations into process (0 → 1). cid_result tells per
     * corp whether it was taken; others (unknown, or not awaiting) are false. Platform only.
     */
    static final class CorpAccept extends Handler<CSESecureCorpAccept, SCESecureCorpAccept> {
        @Override
        protected CSESecureCorpAccept newRequest() {
            return new CSESecureCorpAccept();
        }

        @Override
        protected SCESecureCorpAccept handle(CSESecureCorpAccept request, ServerState state) {
            SCESecureCorpAccept reply = new SCESecureCorpAccept();
            reply.cid_result = new HashMap();
            reply.retVal = refuseNonPlatform(state, request.comInput);
            if (reply.retVal == null) {
                if (request.acceptList != null) {
                    for (Object o : request.acceptList) {
                        int corpId = ((Integer) o).intValue();
                        ServerState.Corp corp = state.corps.get(corpId);
                        boolean done = corp != null && corp.status == CORP_AWAITING;
                        if (done) {
                            corp.status = CORP_ACCEPTED;
                        }
                        reply.cid_result.put(corpId, done);
                    }
                }
                reply.retVal = ok();
            }
            admin(state).log(state, request.comInput, "CorpAccept", String.valueOf(request.acceptList), reply.retVal,
                    String.valueOf(reply.cid_result));
            return reply;
        }
    }

    /**
     * 9056 CorpApprove: approves the passList (→ 2) and rejects the denyList (→ 3), each only from
     * awaiting or accepted; cid_result is false for the others (e.g. a corp approved before).
     * Platform only.
     */
    static final class CorpApprove extends Handler<CSESecureCorpApprove, SCESecureCorpApprove> {
        @Override
        protected CSESecureCorpApprove newRequest() {
            return new CSESecureCorpApprove();
        }

        @Override
        protected SCESecureCorpApprove handle(CSESecureCorpApprove request, ServerState state) {
            SCESecureCorpApprove reply = new SCESecureCorpApprove();
            reply.cid_result = new HashMap();
            reply.retVal = refuseNonPlatform(state, request.comInput);
            if (reply.retVal == null) {
                if (request.passList != null) {
                    for (Object o : request.passList) {
                        int corpId = ((CA_PassItem) o).corpId;
                        reply.cid_result.put(corpId, decide(state, corpId, CORP_APPROVED));
                    }
                }
                if (request.denyList != null) {
                    for (Object o : request.denyList) {
                        int corpId = ((CA_DenyItem) o).corpId;
                        reply.cid_result.put(corpId, decide(state, corpId, CORP_REJECTED));
                    }
                }
                reply.retVal = ok();
            }
            admin(state).log(state, request.comInput, "CorpApprove", "pass=" + request.passList + " deny=" + request.denyList,
                    reply.retVal, String.valueOf(reply.cid_result));
            return reply;
        }

        private static boolean decide(ServerState state, int corpId, int status) {
            ServerState.Corp corp = state.corps.get(corpId);
            if (corp == null || (corp.status != CORP_AWAITING && corp.status != CORP_ACCEPTED)) {
                return false;
            }
            corp.status = status;
            return true;
        }
    }

    /** Null when the requester may read or set values at the scope (corpId, userId), else the refusal. */
    static ReturnValue refuseProfileScope(ServerState state, int corpId, int userId, CommonInput in) {
        if (in == null || !state.users.containsKey(in.userId)) {
            return Handler.fail(RET_NO_USER, "用户不存在");
        }
        boolean allowed;
        if (corpId == 0 && userId == 0) {
            allowed = isPlatform(state, in);
        } else if (userId == 0) {
            allowed = mayManage(state, corpId, in);
        } else {
            allowed = userId == in.userId || mayManage(state, corpId, in);
        }
        return allowed ? null : Handler.fail(RET_NOT_ALLOWED, "没有权限修改这些配置");
    }

    static ArrayList<String> strings(List list) {
        ArrayList<String> result = new ArrayList<String>();
        if (list != null) {
            for (Object o : list) {
                result.add((String) o);
            }
        }
        return result;
    }

    static ArrayList<Integer> ints(List list) {
        ArrayList<Integer> result = new ArrayList<Integer>();
        if (list != null) {
            for (Object o : list) {
                result.add((Integer) o);
            }
        }
        return result;
    }

    /**
     * Null when the values fit the key's limits: the two check flags one value 0 or 1, the version
     * one number such as 5.1.0; any other key some value. Else the refusal.
     */
    static ReturnValue checkProfile(SSP_Profile profile) {
        String key = profile.pKey == null ? "" : profile.pKey.trim();
        ArrayList<String> strs = strings(profile.strValues);
        ArrayList<Integer> nums = ints(profile.intValues);
        boolean fits;
        if (KEY_CHECK_ROOT.equals(key) || KEY_CHECK_VERSION.equals(key)) {
            fits = nums.size() == 1 && (nums.get(0).intValue() == 0 || nums.get(0).intValue() == 1);
        } else if (KEY_VERSION.equals(key)) {
            fits = strs.size() == 1 && strs.get(0) != null && strs.get(0).matches("\\d{1,3}(\\.\\d{1,3}){0,3}");
        } else {
            fits = key.length() > 0 && (strs.size() > 0 || nums.size() > 0);
        }
        return fits ? null : Handler.fail(RET_BAD_PROFILE, "配置值超出范围：" + key);
    }

    /**
     * 9155 SysGetProfileList: an app's stored values that apply to the user: the user's own, the
     * corp's and the platform's, each marked by its corpId and userId.
     */
    static final class GetProfileList extends Handler<CSESecureSysGetProfileList, SCESecureSysGetProfileList> {
        @Override
        protected CSESecureSysGetProfileList newRequest() {
            return new CSESecureSysGetProfileList();
        }

        @Override
        protected SCESecureSysGetProfileList handle(CSESecureSysGetProfileList request, ServerState state) {
            SCESecureSysGetProfileList reply = new SCESecureSysGetProfileList();
            reply.profiles = new ArrayList();
            reply.retVal = refuseProfileScope(state, request.corpId, request.userId, request.comInput);
            if (reply.retVal != null) {
                return reply;
            }
            for (AdminState.Profile p : admin(state).profiles) {
                boolean applies = p.appId == request.appId
                        && ((p.corpId == request.corpId && p.userId == request.userId)
                                || (p.corpId == request.corpId && p.userId == 0) || (p.corpId == 0 && p.userId == 0));
                if (applies) {
                    reply.profiles.add(new SGPL_Profile(p.pKey, p.corpId, p.appId, p.userId, "",
                            new ArrayList(p.strValues), new ArrayList(p.intValues), p.time));
                }
            }
            reply.retVal = ok();
            return reply;
        }
    }

    /**
     * 9152 SysGetProfile: for each asked key the value that applies to the user (the user's own,
     * else the corp's, else the platform's), when it changed after the key's timeStamp.
     */
    static final class GetProfile extends Handler<CSESecureSysGetProfile, SCESecureSysGetProfile> {
        @Override
        protected CSESecureSysGetProfile newRequest() {
            return new CSESecureSysGetProfile();
        }

        @Override
        protected SCESecureSysGetProfile handle(CSESecureSysGetProfile request, ServerState state) {
            SCESecureSysGetProfile reply = new SCESecureSysGetProfile();
            reply.profiles = new ArrayList();
            reply.retVal = refuseProfileScope(state, request.corpId, request.userId, request.comInput);
            if (reply.retVal != null) {
                return reply;
            }
            AdminState area = admin(state);
            if (request.pKeys != null) {
                for (Object o : request.pKeys) {
                    SGP_PKey key = (SGP_PKey) o;
                    AdminState.Profile p = area.profile(request.appId, request.corpId, request.userId, key.pKey);
                    if (p == null) {
                        p = area.profile(request.appId, request.corpId, 0, key.pKey);
                    }
                    if (p == null) {
                        p = area.profile(request.appId, 0, 0, key.pKey);
                    }
                    if (p != null && p.time > key.timeStamp) {
                        reply.profiles.add(new SGP_Profile(p.pKey, p.corpId, p.appId, p.userId, "",
                                new ArrayList(p.strValues), new ArrayList(p.intValues), p.time));
                    }
                }
            }
            reply.retVal = ok();
            return reply;
        }
    }

    /**
     * 9153 SysSetProfile: stores the values at the request's scope (both ids 0: the platform's,
     * userId 0: the corp's, else the user's). All values must fit their limits, or none is stored.
     */
    static final class SetProfile extends Handler<CSESecureSysSetProfile, SCESecureSysSetProfile> {
        @Override
        protected CSESecureSysSetProfile newRequest() {
            return new CSESecureSysSetProfile();
        }

        @Override
        protected SCESecureSysSetProfile handle(CSESecureSysSetProfile request, ServerState state) {
            SCESecureSysSetProfile reply = new SCESecureSysSetProfile();
            AdminState area = admin(state);
            reply.retVal = refuseProfileScope(state, request.corpId, request.userId, request.comInput);
            if (reply.retVal == null && (request.profiles == null || request.profiles.isEmpty())) {
                reply.retVal = fail(RET_BAD_ARGUMENT, "没有要保存的配置");
            }
            if (reply.retVal == null) {
                for (Object o : request.profiles) {
                    reply.retVal = checkProfile((SSP_Profile) o);
                    if (reply.retVal != null) {
                        break;
                    }
                }
            }
            StringBuilder keys = new StringBuilder();
            if (request.profiles != null) {
                for (Object o : request.profiles) {
                    keys.append(((SSP_Profile) o).pKey).append(' ');
                }
            }
            if (reply.retVal == null) {
                for (Object o : request.profiles) {
                    SSP_Profile in = (SSP_Profile) o;
                    String key = in.pKey.trim();
                    AdminState.Profile p = area.profile(request.appId, request.corpId, request.userId, key);
                    if (p == null) {
                        p = new AdminState.Profile();
                        p.appId = request.appId;
                        p.corpId = request.corpId;
                        p.userId = request.userId;
                        p.pKey = key;
                        area.profiles.add(p);
                    }
                    p.strValues = strings(in.strValues);
                    p.intValues = ints(in.intValues);
                    p.time = state.now();
                }
                reply.retVal = ok();
            }
            area.log(state, request.comInput, "SysSetProfile",
                    "app=" + request.appId + " cid=" + request.corpId + " uid=" + request.userId + " " + keys.toString().trim(),
                    reply.retVal, "");
            return reply;
        }
    }

    /**
     * 9001 UserReg: registers a user by name (2 to 16 characters) and mobile (11 digits). With a
     * cid the user joins that corp's root department as a member (an admin of it, or the platform,
     * may do this); without one the platform makes a user of no corp.
     */
    static final class UserReg extends Handler<CSESecureUserReg, SCESecureUserReg> {
        @Override
        protected CSESecureUserReg newRequest() {
            return new CSESecureUserReg();
        }

        @Override
        protected SCESecureUserReg handle(CSESecureUserReg request, ServerState state) {
            SCESecureUserReg reply = new SCESecureUserReg();
            String name = CorpHandlers.trim(request.fullname);
            String mobile = CorpHandlers.trim(request.mobile);
            if (request.cid != 0 && !state.corps.containsKey(request.cid)) {
                reply.retVal = fail(RET_NO_CORP, "企业不存在");
            } else if (request.cid != 0 ? !mayManage(state, request.cid, request.comInput) : !isPlatform(state, request.comInput)) {
                reply.retVal = fail(RET_NOT_ALLOWED, "没有权限注册用户");
            } else if (name.length() < 2 || name.length() > 16) {
                reply.retVal = fail(RET_BAD_ARGUMENT, "用户名应为2到16个字符");
            } else if (!mobile.matches("\\d{11}")) {
                reply.retVal = fail(RET_BAD_ARGUMENT, "请输入11位手机号");
            } else if (request.cid != 0) {
                ReturnValue[] ret = new ReturnValue[1];
                ServerState.Staff member = ContactHandlers.addStaff(state, request.cid, name, mobile, 0,
                        ServerState.ROLE_MEMBER, null, ret);
                if (member == null) {
                    reply.retVal = ret[0];
                } else {
                    reply.id = member.userId;
                    reply.retVal = ok();
                }
            } else if (state.findUserByPhone(mobile) != null) {
                reply.retVal = fail(RET_PHONE_TAKEN, "该手机号已注册");
            } else {
                reply.id = state.addUser(mobile, name).id;
                reply.retVal = ok();
            }
            admin(state).log(state, request.comInput, "UserReg", name + " " + mobile + " cid=" + request.cid, reply.retVal,
                    "id=" + reply.id);
            return reply;
        }
    }

    /**
     * 9002 UserUnreg: takes a user out of corp_id (an admin of it, or the platform) and removes the
     * devices bound there; a user left in no corp is removed altogether. Without a corp_id the
     * platform removes the user from everywhere. Nobody unregisters himself or a corp's owner.
     */
    static final class UserUnreg extends Handler<CSESecureUserUnreg, SCESecureUserUnreg> {
        @Override
        protected CSESecureUserUnreg newRequest() {
            return new CSESecureUserUnreg();
        }

        @Override
        protected SCESecureUserUnreg handle(CSESecureUserUnreg request, ServerState state) {
            SCESecureUserUnreg reply = new SCESecureUserUnreg();
            reply.retVal = unregister(request, state);
            admin(state).log(state, request.comInput, "UserUnreg", "uid=" + request.user_id + " cid=" + request.corp_id,
                    reply.retVal, "");
            return reply;
        }

        private static ReturnValue unregister(CSESecureUserUnreg request, ServerState state) {
            CommonInput in = request.comInput;
            if (in != null && in.userId == request.user_id) {
                return fail(RET_SELF, "不能注销自己的账号");
            }
            if (!state.users.containsKey(request.user_id)) {
                return fail(RET_NO_USER, "用户不存在");
            }
            if (request.corp_id != 0 ? !mayManage(state, request.corp_id, in) : !isPlatform(state, in)) {
                return fail(RET_NOT_ALLOWED, "没有权限注销该用户");
            }
            if (request.corp_id != 0 && state.staffOf(request.corp_id, request.user_id) == null) {
                return fail(RET_NO_USER, "该用户不是本企业员工");
            }
            for (ServerState.Corp corp : state.corps.values()) {
                if (corp.ownerId == request.user_id && (request.corp_id == 0 || corp.id == request.corp_id)) {
                    return fail(RET_OWNER, "不能注销企业创建者");
                }
            }
            for (Iterator<ServerState.Staff> it = state.staff.iterator(); it.hasNext();) {
                ServerState.Staff member = it.next();
                if (member.userId == request.user_id && (request.corp_id == 0 || member.corpId == request.corp_id)) {
                    it.remove();
                    ContactHandlers.contacts(state).touchStaff(member.corpId, member.userId);
                }
            }
            boolean gone = state.corpsOf(request.user_id).isEmpty();
            for (Iterator<ServerState.Device> it = state.devices.iterator(); it.hasNext();) {
                ServerState.Device device = it.next();
                if (device.userId == request.user_id && (gone || device.corpId == request.corp_id)) {
                    it.remove();
                }
            }
            if (gone) {
                state.users.remove(request.user_id);
            }
            return ok();
        }
    }

    /**
     * 9151 SysGetLog: the server's log of administrative commands. beginLId below 0 gives the newest
     * entries, newest first; else the entries from lid beginLId on, oldest first. Platform only.
     */
    static final class GetLog extends Handler<CSESecureSysGetLog, SCESecureSysGetLog> {
        @Override
        protected CSESecureSysGetLog newRequest() {
            return new CSESecureSysGetLog();
        }

        @Override
        protected SCESecureSysGetLog handle(CSESecureSysGetLog request, ServerState state) {
            SCESecureSysGetLog reply = new SCESecureSysGetLog();
            reply.logs = new ArrayList();
            reply.retVal = refuseNonPlatform(state, request.comInput);
            if (reply.retVal != null) {
                return reply;
            }
            List<LogItem> logs = admin(state).logs;
            int max = request.maxReturn > 0 ? request.maxReturn : logs.size();
            if (request.beginLId < 0) {
                for (int i = logs.size() - 1; i >= 0 && reply.logs.size() < max; i--) {
                    reply.logs.add(logs.get(i));
                }
                reply.isEnd = logs.size() <= max;
            } else {
                int i = Math.max(0, request.beginLId - 1);
                for (; i < logs.size() && reply.logs.size() < max; i++) {
                    reply.logs.add(logs.get(i));
                }
                reply.isEnd = i >= logs.size();
            }
            reply.retVal = ok();
            return reply;
        }
    }
}
