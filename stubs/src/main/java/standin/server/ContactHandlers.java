// Part of the stand-in server (package standin.server): the contact commands (departments, staff,
// the incremental contact syncs). Written for this project from the app's callers (the contact
// screens, ContactSyncTask, StaffSyncTask) and the structs.
package standin.server;

import com.tencent.esecureshark.MESecure.CSESecureOrgAdd;
import com.tencent.esecureshark.MESecure.CSESecureOrgDel;
import com.tencent.esecureshark.MESecure.CSESecureOrgEdit;
import com.tencent.esecureshark.MESecure.CSESecureOrgEmpAdd;
import com.tencent.esecureshark.MESecure.CSESecureOrgEmpBatchAdd;
import com.tencent.esecureshark.MESecure.CSESecureOrgEmpDel;
import com.tencent.esecureshark.MESecure.CSESecureOrgEmpEdit;
import com.tencent.esecureshark.MESecure.CSESecureOrgEmpGetInfo;
import com.tencent.esecureshark.MESecure.CSESecureOrgEmpInfoIncSyn;
import com.tencent.esecureshark.MESecure.CSESecureOrgEmpLock;
import com.tencent.esecureshark.MESecure.CSESecureOrgEmpMov;
import com.tencent.esecureshark.MESecure.CSESecureOrgIncSyn;
import com.tencent.esecureshark.MESecure.CSESecureUserGetInfo;
import com.tencent.esecureshark.MESecure.CSESecureUserInfoIncSyn;
import com.tencent.esecureshark.MESecure.CommonInput;
import com.tencent.esecureshark.MESecure.EmpWorkingInfo;
import com.tencent.esecureshark.MESecure.OEBA_EmpInfo;
import com.tencent.esecureshark.MESecure.OEBA_ResultItem;
import com.tencent.esecureshark.MESecure.OEBA_WorkingInfo;
import com.tencent.esecureshark.MESecure.OEGI_EmpInfo;
import com.tencent.esecureshark.MESecure.OEGI_WorkingInfo;
import com.tencent.esecureshark.MESecure.OED_WorkingInfo;
import com.tencent.esecureshark.MESecure.OEIIS_EmpInfo;
import com.tencent.esecureshark.MESecure.OEIIS_WorkingInfo;
import com.tencent.esecureshark.MESecure.OEL_LockItem;
import com.tencent.esecureshark.MESecure.OEL_ResultItem;
import com.tencent.esecureshark.MESecure.OIS_ChangeOrgAdd;
import com.tencent.esecureshark.MESecure.OIS_ChangeOrgDel;
import com.tencent.esecureshark.MESecure.OIS_ChangeOrgEdit;
import com.tencent.esecureshark.MESecure.OIS_OrganChange;
import com.tencent.esecureshark.MESecure.SCESecureOrgAdd;
import com.tencent.esecureshark.MESecure.SCESecureOrgDel;
import com.tencent.esecureshark.MESecure.SCESecureOrgEdit;
import com.tencent.esecureshark.MESecure.SCESecureOrgEmpAdd;
import com.tencent.esecureshark.MESecure.SCESecureOrgEmpBatchAdd;
import com.tencent.esecureshark.MESecure.SCESecureOrgEmpDel;
import com.tencent.esecureshark.MESecure.SCESecureOrgEmpEdit;
import com.tencent.esecureshark.MESecure.SCESecureOrgEmpGetInfo;
import com.tencent.esecureshark.MESecure.SCESecureOrgEmpInfoIncSyn;
import com.tencent.esecureshark.MESecure.SCESecureOrgEmpLock;
import com.tencent.esecureshark.MESecure.SCESecureOrgEmpMov;
import com.tencent.esecureshark.MESecure.SCESecureOrgIncSyn;
import com.tencent.esecureshark.MESecure.SCESecureUserGetInfo;
import com.tencent.esecureshark.MESecure.SCESecureUserInfoIncSyn;
import com.tencent.esecureshark.MESecure.UGI_UserInfo;
import com.tencent.esecureshark.MESecure.UIIS_UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Departments and staff of a corp: add, rename and delete a department; add (one or a batch),
 * edit, move, lock and delete staff; staff details; and the three incremental syncs (9207
 * departments, 9011 users, 9211 staff), each answering only what changed after the version the
 * app sends.
 */
public final class ContactHandlers {
    static final int RET_BAD_ARGUMENT = -1;
    static final int RET_NOT_ADMIN = -20;
    static final int RET_NO_DEPT = -21;
    static final int RET_DEPT_NOT_EMPTY = -22;
    static final int RET_NO_STAFF = -23;
    static final int RET_DUPLICATE_MOBILE = -24;

    /** Staff status as the app reads it: 3 locked. */
    static final int STATUS_NORMAL = 0;
    static final int STATUS_LOCKED = 3;

    /** The command ids of one-staff add and move, which no caller in the app names. */
    static final int CMD_ORG_EMP_ADD = 9204;
    static final int CMD_ORG_EMP_MOV = 9206;

    private ContactHandlers() {
    }

    static void register(StandInServer server) {
        server.register(9201, new OrgAdd());
        server.register(9202, new OrgDel());
        server.register(9203, new OrgEdit());
        server.register(CMD_ORG_EMP_ADD, new OrgEmpAdd());
        server.register(9205, new OrgEmpDel());
        server.register(CMD_ORG_EMP_MOV, new OrgEmpMov());
        server.register(9207, new OrgIncSyn());
        server.register(9208, new OrgEmpEdit());
        server.register(9209, new OrgEmpGetInfo());
        server.register(9210, new OrgEmpLock());
        server.register(9211, new OrgEmpInfoIncSyn());
        server.register(9212, new OrgEmpBatchAdd());
        server.register(9005, new UserGetInfo());
        server.register(9011, new UserInfoIncSyn());
    }

    /**
     * The contact area's own state: the department change log per corp (orgVersion), the staff
     * change stamps, and the work details the server keeps per staff (mail, WeChat, QQ).
     */
    public static final class ContactState {
        /** One logged department change and the version it made. */
        public static final class OrgChange {
            public int ver;
            public OIS_OrganChange change;
        }

        public final Map<Integer, List<OrgChange>> orgLog = new HashMap<Integer, List<OrgChange>>();
        /** "corpId:userId" to the stamp of the staff's last change; staff never changed here have 1. */
        public final Map<String, Long> staffStamps = new HashMap<String, Long>();
        /** "corpId:userId" to the stamp of the user's last change (mobile, status, portrait). */
        public final Map<String, Long> userStamps = new HashMap<String, Long>();
        /** "corpId:userId" to type ("mail", "wx", "qq") to value. */
        public final Map<String, Map<String, String>> workInfo = new HashMap<String, Map<String, String>>();
        public long stamp = 1;

        /** Version 1 is the corp's departments before any logged change; each change adds one. */
        public int orgVersion(int corpId) {
            List<OrgChange> log = orgLog.get(corpId);
            return 1 + (log == null ? 0 : log.size());
        }

        void logOrg(int corpId, OIS_OrganChange change) {
            List<OrgChange> log = orgLog.get(corpId);
            if (log == null) {
                log = new ArrayList<OrgChange>();
                orgLog.put(corpId, log);
            }
            OrgChange entry = new OrgChange();
            entry.ver = log.size() + 2;
            entry.change = change;
            log.add(entry);
        }

        void touchStaff(int corpId, int userId) {
            staffStamps.put(corpId + ":" + userId, ++stamp);
        }

        void touchUser(int corpId, int userId) {
            userStamps.put(corpId + ":" + userId, ++stamp);
        }

        long staffStamp(int corpId, int userId) {
            Long value = staffStamps.get(corpId + ":" + userId);
            return value == null ? 1L : value.longValue();
        }

        long userStamp(int corpId, int userId) {
            Long value = userStamps.get(corpId + ":" + userId);
            return value == null ? 1L : value.longValue();
        }

        public Map<String, String> workInfo(int corpId, int userId) {
            String key = corpId + ":" + userId;
            Map<String, String> info = workInfo.get(key);
            if (info == null) {
                info = new HashMap<String, String>();
                workInfo.put(key, info);
            }
            return info;
        }
    }

    static ContactState contacts(ServerState state) {
        return state.area(ContactState.class);
    }

    /** The corp a request is about: its own cid, or else the requester's corp. */
    static int corpOf(int cid, CommonInput in) {
        return cid != 0 ? cid : (in == null ? 0 : in.corpId);
    }

    /** Null when the requester may manage the corp's contacts (an admin of it), else the refusal. */
    static com.tencent.esecureshark.MESecure.ReturnValue refuseNonAdmin(ServerState state, int corpId, CommonInput in) {
        ServerState.Staff me = in == null ? null : state.staffOf(corpId, in.userId);
        if (me == null || me.role != ServerState.ROLE_ADMIN) {
            return Handler.fail(RET_NOT_ADMIN, "只有管理员可以执行此操作");
        }
        return null;
    }

    static ServerState.Department dept(ServerState state, int corpId, int deptId) {
        ServerState.Department dept = state.departments.get(deptId);
        return dept != null && dept.corpId == corpId ? dept : null;
    }

    static ServerState.Staff staffByMobile(ServerState state, int corpId, String mobile) {
        for (ServerState.Staff member : state.staff) {
            ServerState.User user = state.users.get(member.userId);
            if (member.corpId == corpId && user != null && mobile.equals(user.phone)) {
                return member;
            }
        }
        return null;
    }

    static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    static OIS_OrganChange orgAddChange(ServerState.Department dept) {
        return new OIS_OrganChange(0, new OIS_ChangeOrgAdd(dept.name, dept.id, dept.parentId), null, null, null);
    }

    /**
     * Adds one staff member to corpId: finds or makes the user by mobile, refuses a mobile already
     * in the corp. Returns the staff, or null with the refusal in ret[0].
     */
    static ServerState.Staff addStaff(ServerState state, int corpId, String fullname, String mobile, int oid, int role,
            List<String[]> workInfo, com.tencent.esecureshark.MESecure.ReturnValue[] ret) {
        if (isEmpty(fullname) || isEmpty(mobile)) {
            ret[0] = Handler.fail(RET_BAD_ARGUMENT, "姓名和手机号码不能为空");
            return null;
        }
        if (staffByMobile(state, corpId, mobile.trim()) != null) {
            ret[0] = Handler.fail(RET_DUPLICATE_MOBILE, "该手机号码已存在");
            return null;
        }
        if (oid != 0 && dept(state, corpId, oid) == null) {
            ret[0] = Handler.fail(RET_NO_DEPT, "部门不存在");
            return null;
        }
        ServerState.User user = state.findUserByPhone(mobile.trim());
        if (user == null) {
            user = state.addUser(mobile.trim(), fullname.trim());
        }
        int deptId = oid;
        if (deptId == 0 && state.corps.containsKey(corpId)) {
            deptId = state.corps.get(corpId).rootDeptId;
        }
        ServerState.Staff member = state.addStaff(corpId, user, fullname.trim(),
                deptId, role == ServerState.ROLE_ADMIN ? ServerState.ROLE_ADMIN : ServerState.ROLE_MEMBER);
        member.status = STATUS_NORMAL;
        ContactState contacts = contacts(state);
        if (workInfo != null) {
            for (String[] item : workInfo) {
                if (!"phone".equals(item[0])) {
                    contacts.workInfo(corpId, user.id).put(item[0], item[1]);
                }
            }
        }
        contacts.touchStaff(corpId, user.id);
        contacts.touchUser(corpId, user.id);
        return member;
    }

    /** 9201 OrgAdd: a new department under parentOId (0: the top level). Admins only. */
    static final class OrgAdd extends Handler<CSESecureOrgAdd, SCESecureOrgAdd> {
        @Override
        protected CSESecureOrgAdd newRequest() {
            return new CSESecureOrgAdd();
        }

        @Override
        protected SCESecureOrgAdd handle(CSESecureOrgAdd request, ServerState state) {
            SCESecureOrgAdd reply = new SCESecureOrgAdd();
            int corpId = corpOf(request.cid, request.comInput);
            reply.retVal = refuseNonAdmin(state, corpId, request.comInput);
            if (reply.retVal != null) {
                return reply;
            }
            if (isEmpty(request.oName)) {
                reply.retVal = fail(RET_BAD_ARGUMENT, "部门名称不能为空");
                return reply;
            }
            if (request.parentOId != 0 && dept(state, corpId, request.parentOId) == null) {
                reply.retVal = fail(RET_NO_DEPT, "上级部门不存在");
                return reply;
            }
            ServerState.Department dept = state.addDepartment(corpId, request.oName.trim(), request.parentOId);
            contacts(state).logOrg(corpId, orgAddChange(dept));
            reply.oid = dept.id;
            reply.retVal = ok();
            return reply;
        }
    }

    /** 9202 OrgDel: deletes a department that holds no staff and no sub-department. Admins only. */
    static final class OrgDel extends Handler<CSESecureOrgDel, SCESecureOrgDel> {
        @Override
        protected CSESecureOrgDel newRequest() {
            return new CSESecureOrgDel();
        }

        @Override
        protected SCESecureOrgDel handle(CSESecureOrgDel request, ServerState state) {
            SCESecureOrgDel reply = new SCESecureOrgDel();
            int corpId = corpOf(request.cid, request.comInput);
            reply.retVal = refuseNonAdmin(state, corpId, request.comInput);
            if (reply.retVal != null) {
                return reply;
            }
            if (dept(state, corpId, request.oid) == null) {
                reply.retVal = fail(RET_NO_DEPT, "部门不存在");
                return reply;
            }
            for (ServerState.Department other : state.departments.values()) {
                if (other.corpId == corpId && other.parentId == request.oid) {
                    reply.retVal = fail(RET_DEPT_NOT_EMPTY, "部门下还有子部门，不能删除");
                    return reply;
                }
            }
            for (ServerState.Staff member : state.staff) {
                if (member.corpId == corpId && member.deptId == request.oid) {
                    reply.retVal = fail(RET_DEPT_NOT_EMPTY, "部门下还有员工，不能删除");
                    return reply;
                }
            }
            state.departments.remove(request.oid);
            contacts(state).logOrg(corpId, new OIS_OrganChange(1, null, new OIS_ChangeOrgDel(request.oid), null, null));
            reply.retVal = ok();
            return reply;
        }
    }

    /** 9203 OrgEdit: renames a department. Admins only. */
    static final class OrgEdit extends Handler<CSESecureOrgEdit, SCESecureOrgEdit> {
        @Override
        protected CSESecureOrgEdit newRequest() {
            return new CSESecureOrgEdit();
        }

        @Override
        protected SCESecureOrgEdit handle(CSESecureOrgEdit request, ServerState state) {
            SCESecureOrgEdit reply = new SCESecureOrgEdit();
            int corpId = corpOf(request.cid, request.comInput);
            reply.retVal = refuseNonAdmin(state, corpId, request.comInput);
            if (reply.retVal != null) {
                return reply;
            }
            ServerState.Department dept = dept(state, corpId, request.oid);
            if (dept == null) {
                reply.retVal = fail(RET_NO_DEPT, "部门不存在");
                return reply;
            }
            if (isEmpty(request.newOName)) {
                reply.retVal = fail(RET_BAD_ARGUMENT, "部门名称不能为空");
                return reply;
            }
            dept.name = request.newOName.trim();
            contacts(state).logOrg(corpId, new OIS_OrganChange(2, null, null, new OIS_ChangeOrgEdit(dept.id, dept.name), null));
            reply.retVal = ok();
            return reply;
        }
    }

    /** OrgEmpAdd: one new staff member. Admins only; a mobile already in the corp is refused. */
    static final class OrgEmpAdd extends Handler<CSESecureOrgEmpAdd, SCESecureOrgEmpAdd> {
        @Override
        protected CSESecureOrgEmpAdd newRequest() {
            return new CSESecureOrgEmpAdd();
        }

        @Override
        protected SCESecureOrgEmpAdd handle(CSESecureOrgEmpAdd request, ServerState state) {
            SCESecureOrgEmpAdd reply = new SCESecureOrgEmpAdd();
            int corpId = corpOf(request.cid, request.comInput);
            reply.retVal = refuseNonAdmin(state, corpId, request.comInput);
            if (reply.retVal != null) {
                return reply;
            }
            List<String[]> work = new ArrayList<String[]>();
            if (request.workInfo != null) {
                for (Object o : request.workInfo) {
                    EmpWorkingInfo info = (EmpWorkingInfo) o;
                    work.add(new String[] {info.type, info.info});
                }
            }
            com.tencent.esecureshark.MESecure.ReturnValue[] ret = new com.tencent.esecureshark.MESecure.ReturnValue[1];
            ServerState.Staff member = addStaff(state, corpId, request.fullname, request.mobile, request.oid, request.empRole, work, ret);
            if (member == null) {
                reply.retVal = ret[0];
                return reply;
            }
            reply.uid = member.userId;
            reply.currOId = member.deptId;
            reply.retVal = ok();
            return reply;
        }
    }

    /** 9205 OrgEmpDel: takes a staff member out of the corp. Admins only; not oneself. */
    static final class OrgEmpDel extends Handler<CSESecureOrgEmpDel, SCESecureOrgEmpDel> {
        @Override
        protected CSESecureOrgEmpDel newRequest() {
            return new CSESecureOrgEmpDel();
        }

        @Override
        protected SCESecureOrgEmpDel handle(CSESecureOrgEmpDel request, ServerState state) {
            SCESecureOrgEmpDel reply = new SCESecureOrgEmpDel();
            int corpId = corpOf(request.cid, request.comInput);
            ServerState.Corp corp = state.corps.get(corpId);
            boolean quit = request.comInput != null && request.comInput.userId == request.uid;
            if (!quit) {
                reply.retVal = refuseNonAdmin(state, corpId, request.comInput);
                if (reply.retVal != null) {
                    return reply;
                }
            }
            ServerState.Staff member = state.staffOf(corpId, request.uid);
            if (member == null || corp == null) {
                reply.retVal = fail(RET_NO_STAFF, "员工不存在");
                return reply;
            }
            // deleting oneself is quitting the corp; the owner must hand the corp over first, and nobody deletes the owner
            if (corp.ownerId == request.uid) {
                reply.retVal = fail(RET_BAD_ARGUMENT, quit ? "企业创建者不能退出企业，请先转让企业" : "不能删除企业创建者");
                return reply;
            }
            state.staff.remove(member);
            contacts(state).touchStaff(corpId, request.uid);
            reply.retVal = ok();
            return reply;
        }
    }

    /** OrgEmpMov: moves a staff member to another department. Admins only. */
    static final class OrgEmpMov extends Handler<CSESecureOrgEmpMov, SCESecureOrgEmpMov> {
        @Override
        protected CSESecureOrgEmpMov newRequest() {
            return new CSESecureOrgEmpMov();
        }

        @Override
        protected SCESecureOrgEmpMov handle(CSESecureOrgEmpMov request, ServerState state) {
            SCESecureOrgEmpMov reply = new SCESecureOrgEmpMov();
            int corpId = corpOf(request.cid, request.comInput);
            reply.retVal = refuseNonAdmin(state, corpId, request.comInput);
            if (reply.retVal != null) {
                return reply;
            }
            ServerState.Staff member = state.staffOf(corpId, request.uid);
            if (member == null) {
                reply.retVal = fail(RET_NO_STAFF, "员工不存在");
                return reply;
            }
            // 0 is the top level: the corp's root department.
            int newOid = request.newOid;
            if (newOid == 0 && state.corps.containsKey(corpId)) {
                newOid = state.corps.get(corpId).rootDeptId;
            }
            if (dept(state, corpId, newOid) == null) {
                reply.retVal = fail(RET_NO_DEPT, "部门不存在");
                return reply;
            }
            member.deptId = newOid;
            contacts(state).touchStaff(corpId, request.uid);
            reply.retVal = ok();
            return reply;
        }
    }

    /**
     * 9207 OrgIncSyn: the department changes after version ver. A first sync (ver 0) gets every
     * department of the corp as an add, parents first.
     */
    static final class OrgIncSyn extends Handler<CSESecureOrgIncSyn, SCESecureOrgIncSyn> {
        @Override
        protected CSESecureOrgIncSyn newRequest() {
            return new CSESecureOrgIncSyn();
        }

        @Override
        protected SCESecureOrgIncSyn handle(CSESecureOrgIncSyn request, ServerState state) {
            SCESecureOrgIncSyn reply = new SCESecureOrgIncSyn();
            int corpId = corpOf(request.cid, request.comInput);
            if (request.comInput == null || state.staffOf(corpId, request.comInput.userId) == null) {
                reply.retVal = fail(RET_NOT_ADMIN, "不是该企业的成员");
                return reply;
            }
            ContactState contacts = contacts(state);
            int current = contacts.orgVersion(corpId);
            reply.changes = new ArrayList();
            if (request.ver <= 0) {
                // Parents before children, so each add finds its parent already there.
                List<ServerState.Department> pending = new ArrayList<ServerState.Department>();
                for (ServerState.Department dept : state.departments.values()) {
                    if (dept.corpId == corpId) {
                        pending.add(dept);
                    }
                }
                List<Integer> added = new ArrayList<Integer>();
                added.add(0);
                boolean progress = true;
                while (!pending.isEmpty() && progress) {
                    progress = false;
                    for (Iterator<ServerState.Department> it = pending.iterator(); it.hasNext();) {
                        ServerState.Department dept = it.next();
                        if (added.contains(dept.parentId)) {
                            reply.changes.add(orgAddChange(dept));
                            added.add(dept.id);
                            it.remove();
                            progress = true;
                        }
                    }
                }
                reply.ver = current;
            } else {
                List<ContactState.OrgChange> log = contacts.orgLog.get(corpId);
                if (log != null) {
                    for (ContactState.OrgChange entry : log) {
                        if (entry.ver > request.ver) {
                            reply.changes.add(entry.change);
                        }
                    }
                }
                reply.ver = Math.max(current, request.ver);
            }
            reply.retVal = ok();
            return reply;
        }
    }

    static ArrayList workList(ServerState state, int corpId, ServerState.Staff member, boolean incSyn) {
        ArrayList list = new ArrayList();
        ServerState.User user = state.users.get(member.userId);
        String phone = user == null ? "" : user.phone;
        Map<String, String> info = contacts(state).workInfo(corpId, member.userId);
        String[] types = {"phone", "mail", "wx", "qq"};
        for (String type : types) {
            String value = "phone".equals(type) ? phone : info.get(type);
            if (value == null) {
                continue;
            }
            list.add(incSyn ? new OEIIS_WorkingInfo(type, "", value) : new OEGI_WorkingInfo(type, "", value));
        }
        return list;
    }

    /** 9208 OrgEmpEdit: a staff member's name, role and work details. Admins only. */
    static final class OrgEmpEdit extends Handler<CSESecureOrgEmpEdit, SCESecureOrgEmpEdit> {
        @Override
        protected CSESecureOrgEmpEdit newRequest() {
            return new CSESecureOrgEmpEdit();
        }

        @Override
        protected SCESecureOrgEmpEdit handle(CSESecureOrgEmpEdit request, ServerState state) {
            SCESecureOrgEmpEdit reply = new SCESecureOrgEmpEdit();
            int corpId = corpOf(request.cid, request.comInput);
            reply.retVal = refuseNonAdmin(state, corpId, request.comInput);
            if (reply.retVal != null) {
                return reply;
            }
            ServerState.Staff member = state.staffOf(corpId, request.uid);
            if (member == null) {
                reply.retVal = fail(RET_NO_STAFF, "员工不存在");
                return reply;
            }
            if (request.workingInfo != null) {
                for (Object o : request.workingInfo) {
                    OED_WorkingInfo info = (OED_WorkingInfo) o;
                    if ("phone".equals(info.type)) {
                        if (isEmpty(info.info)) {
                            continue;
                        }
                        ServerState.Staff other = staffByMobile(state, corpId, info.info.trim());
                        if (other != null && other != member) {
                            reply.retVal = fail(RET_DUPLICATE_MOBILE, "该手机号码已存在");
                            return reply;
                        }
                    }
                }
                for (Object o : request.workingInfo) {
                    OED_WorkingInfo info = (OED_WorkingInfo) o;
                    if ("phone".equals(info.type)) {
                        ServerState.User user = state.users.get(member.userId);
                        if (user != null && !isEmpty(info.info)) {
                            user.phone = info.info.trim();
                            contacts(state).touchUser(corpId, member.userId);
                        }
                    } else {
                        contacts(state).workInfo(corpId, member.userId).put(info.type, info.info);
                    }
                }
            }
            if (!isEmpty(request.uName)) {
                member.name = request.uName.trim();
            }
            if (request.empRole == ServerState.ROLE_ADMIN || request.empRole == ServerState.ROLE_MEMBER) {
                member.role = request.empRole;
            }
            contacts(state).touchStaff(corpId, member.userId);
            reply.retVal = ok();
            return reply;
        }
    }

    /** 9209 OrgEmpGetInfo: role, status, name and work details of the asked staff that exist. */
    static final class OrgEmpGetInfo extends Handler<CSESecureOrgEmpGetInfo, SCESecureOrgEmpGetInfo> {
        @Override
        protected CSESecureOrgEmpGetInfo newRequest() {
            return new CSESecureOrgEmpGetInfo();
        }

        @Override
        protected SCESecureOrgEmpGetInfo handle(CSESecureOrgEmpGetInfo request, ServerState state) {
            SCESecureOrgEmpGetInfo reply = new SCESecureOrgEmpGetInfo();
            int corpId = corpOf(request.cid, request.comInput);
            reply.empInfo = new HashMap();
            if (request.uids != null) {
                for (Object o : request.uids) {
                    int uid = ((Integer) o).intValue();
                    ServerState.Staff member = state.staffOf(corpId, uid);
                    if (member != null) {
                        reply.empInfo.put(uid, new OEGI_EmpInfo(member.role, workList(state, corpId, member, false),
                                member.status, member.name));
                    }
                }
            }
            reply.retVal = ok();
            return reply;
        }
    }

    /** 9210 OrgEmpLock: locks or unlocks staff (status 3 or 0). Admins only; not oneself. */
    static final class OrgEmpLock extends Handler<CSESecureOrgEmpLock, SCESecureOrgEmpLock> {
        @Override
        protected CSESecureOrgEmpLock newRequest() {
            return new CSESecureOrgEmpLock();
        }

        @Override
        protected SCESecureOrgEmpLock handle(CSESecureOrgEmpLock request, ServerState state) {
            SCESecureOrgEmpLock reply = new SCESecureOrgEmpLock();
            reply.results = new ArrayList();
            if (request.lockList == null || request.lockList.isEmpty()) {
                reply.retVal = fail(RET_BAD_ARGUMENT, "没有要锁定的员工");
                return reply;
            }
            for (Object o : request.lockList) {
                OEL_LockItem item = (OEL_LockItem) o;
                int corpId = corpOf(item.cid, request.comInput);
                reply.retVal = refuseNonAdmin(state, corpId, request.comInput);
                if (reply.retVal != null) {
                    reply.results.clear();
                    return reply;
                }
                ServerState.Staff member = state.staffOf(corpId, item.uid);
                if (member == null || item.uid == request.comInput.userId) {
                    continue;
                }
                member.status = item.lock ? STATUS_LOCKED : STATUS_NORMAL;
                contacts(state).touchStaff(corpId, item.uid);
                contacts(state).touchUser(corpId, item.uid);
                reply.results.add(new OEL_ResultItem(corpId, item.uid, member.status));
            }
            reply.retVal = ok();
            return reply;
        }
    }

    /** 9211 OrgEmpInfoIncSyn: the staff changed after cLastUpTime, with the server's new stamp. */
    static final class OrgEmpInfoIncSyn extends Handler<CSESecureOrgEmpInfoIncSyn, SCESecureOrgEmpInfoIncSyn> {
        @Override
        protected CSESecureOrgEmpInfoIncSyn newRequest() {
            return new CSESecureOrgEmpInfoIncSyn();
        }

        @Override
        protected SCESecureOrgEmpInfoIncSyn handle(CSESecureOrgEmpInfoIncSyn request, ServerState state) {
            SCESecureOrgEmpInfoIncSyn reply = new SCESecureOrgEmpInfoIncSyn();
            int corpId = corpOf(request.cid, request.comInput);
            ContactState contacts = contacts(state);
            reply.changeEmp = new ArrayList();
            for (ServerState.Staff member : state.staff) {
                if (member.corpId != corpId || contacts.staffStamp(corpId, member.userId) <= request.cLastUpTime) {
                    continue;
                }
                reply.changeEmp.add(new OEIIS_EmpInfo(member.userId, member.status, new ArrayList(), new ArrayList(),
                        workList(state, corpId, member, true), member.role, 0, member.deptId, member.name));
            }
            reply.sLastUpTime = contacts.stamp;
            reply.retVal = ok();
            return reply;
        }
    }

    /**
     * 9212 OrgEmpBatchAdd: adds each listed person; each gets its own result (ret 0 added, else
     * the refusal's ret, e.g. a mobile already in the corp). Admins only.
     */
    static final class OrgEmpBatchAdd extends Handler<CSESecureOrgEmpBatchAdd, SCESecureOrgEmpBatchAdd> {
        @Override
        protected CSESecureOrgEmpBatchAdd newRequest() {
            return new CSESecureOrgEmpBatchAdd();
        }

        @Override
        protected SCESecureOrgEmpBatchAdd handle(CSESecureOrgEmpBatchAdd request, ServerState state) {
            SCESecureOrgEmpBatchAdd reply = new SCESecureOrgEmpBatchAdd();
            int corpId = corpOf(request.cid, request.comInput);
            reply.retVal = refuseNonAdmin(state, corpId, request.comInput);
            if (reply.retVal != null) {
                return reply;
            }
            reply.results = new ArrayList();
            if (request.empInfo != null) {
                for (Object o : request.empInfo) {
                    OEBA_EmpInfo info = (OEBA_EmpInfo) o;
                    List<String[]> work = new ArrayList<String[]>();
                    if (info.workInfo != null) {
                        for (Object w : info.workInfo) {
                            OEBA_WorkingInfo wi = (OEBA_WorkingInfo) w;
                            work.add(new String[] {wi.type, wi.info});
                        }
                    }
                    com.tencent.esecureshark.MESecure.ReturnValue[] ret = new com.tencent.esecureshark.MESecure.ReturnValue[1];
                    ServerState.Staff member = addStaff(state, corpId, info.fullname, info.mobile, info.oid, info.empRole, work, ret);
                    if (member == null) {
                        reply.results.add(new OEBA_ResultItem(info.fullname, info.mobile, 0, info.oid, ret[0].ret));
                    } else {
                        reply.results.add(new OEBA_ResultItem(info.fullname, info.mobile, member.userId, member.deptId, 0));
                    }
                }
            }
            reply.retVal = ok();
            return reply;
        }
    }

    /** 9005 UserGetInfo: mobile, status and portrait of the asked users in the requester's corp. */
    static final class UserGetInfo extends Handler<CSESecureUserGetInfo, SCESecureUserGetInfo> {
        @Override
        protected CSESecureUserGetInfo newRequest() {
            return new CSESecureUserGetInfo();
        }

        @Override
        protected SCESecureUserGetInfo handle(CSESecureUserGetInfo request, ServerState state) {
            SCESecureUserGetInfo reply = new SCESecureUserGetInfo();
            int corpId = request.comInput == null ? 0 : request.comInput.corpId;
            reply.info = new HashMap();
            if (request.ids != null) {
                for (Object o : request.ids) {
                    int uid = ((Integer) o).intValue();
                    ServerState.User user = state.users.get(uid);
                    if (user == null) {
                        continue;
                    }
                    ServerState.Staff member = state.staffOf(corpId, uid);
                    reply.info.put(uid, new UGI_UserInfo(user.phone, member == null ? 0 : member.status,
                            member == null ? "" : member.portrait, null));
                }
            }
            reply.retVal = ok();
            return reply;
        }
    }

    /** 9011 UserInfoIncSyn: the users of the corp changed after cLastUpTime. */
    static final class UserInfoIncSyn extends Handler<CSESecureUserInfoIncSyn, SCESecureUserInfoIncSyn> {
        @Override
        protected CSESecureUserInfoIncSyn newRequest() {
            return new CSESecureUserInfoIncSyn();
        }

        @Override
        protected SCESecureUserInfoIncSyn handle(CSESecureUserInfoIncSyn request, ServerState state) {
            SCESecureUserInfoIncSyn reply = new SCESecureUserInfoIncSyn();
            int corpId = corpOf(request.cid, request.comInput);
            ContactState contacts = contacts(state);
            reply.changeUser = new ArrayList();
            for (ServerState.Staff member : state.staff) {
                if (member.corpId != corpId || contacts.userStamp(corpId, member.userId) <= request.cLastUpTime) {
                    continue;
                }
                ServerState.User user = state.users.get(member.userId);
                reply.changeUser.add(new UIIS_UserInfo(member.userId, user == null ? "" : user.phone, member.status,
                        member.portrait));
            }
            reply.sLastUpTime = contacts.stamp;
            reply.retVal = ok();
            return reply;
        }
    }
}
