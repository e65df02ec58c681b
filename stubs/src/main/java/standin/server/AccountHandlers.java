// Part of the stand-in server (package standin.server): the commands of the login job. Written
// for this project from the app's callers (LoginManager, FragmentIndexTitle) and the structs.
package standin.server;

import com.tencent.esecureshark.MESecure.CSESecureSysSendVerifyCode;
import com.tencent.esecureshark.MESecure.CSESecureUserBind;
import com.tencent.esecureshark.MESecure.CSESecureUserFindCorpAfterBind;
import com.tencent.esecureshark.MESecure.CSESecureUserFindCorpByWXId;
import com.tencent.esecureshark.MESecure.CSESecureUserFindCorpWithAutoBind;
import com.tencent.esecureshark.MESecure.CSESecureUserSwitchCorp;
import com.tencent.esecureshark.MESecure.CS_DeviceInfo_Login;
import com.tencent.esecureshark.MESecure.CommonInput;
import com.tencent.esecureshark.MESecure.SCESecureSysSendVerifyCode;
import com.tencent.esecureshark.MESecure.SCESecureUserBind;
import com.tencent.esecureshark.MESecure.SCESecureUserFindCorpAfterBind;
import com.tencent.esecureshark.MESecure.SCESecureUserFindCorpByWXId;
import com.tencent.esecureshark.MESecure.SCESecureUserFindCorpWithAutoBind;
import com.tencent.esecureshark.MESecure.SCESecureUserSwitchCorp;
import com.tencent.esecureshark.MESecure.SC_CorpInfo_Login;
import com.tencent.esecureshark.MESecure.SC_EmployeeInfo;
import com.tencent.esecureshark.MESecure.SC_OrgInfo;
import com.tencent.esecureshark.MESecure.UB_Employee;
import com.tencent.esecureshark.MESecure.UB_Org;
import com.tencent.esecureshark.MESecure.UFCWAB_Employee;
import com.tencent.esecureshark.MESecure.UFCWAB_Org;
import com.tencent.esecureshark.MESecure.USC_Employee;
import com.tencent.esecureshark.MESecure.USC_Org;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Sign-in: SMS verify code, login by phone and code or by WeChat, the user's corps, bind and corp switch.
 */
final class AccountHandlers {
    /** ret values of the refusals below (negative: the app shows the message). */
    static final int RET_BAD_ARGUMENT = -1;
    static final int RET_BAD_VERIFY_CODE = -2;
    static final int RET_NO_USER = -3;
    static final int RET_NOT_MEMBER = -4;

    /** The command id of UserFindCorpByWXId, which no caller in the app names: the free id of the user commands beside 9019 UserWXBind. */
    static final int CMD_FIND_CORP_BY_WX_ID = 9018;

    private AccountHandlers() {
    }

    static void register(StandInServer server) {
        server.register(9156, new SendVerifyCode());
        server.register(9014, new FindCorpWithAutoBind());
        server.register(9012, new FindCorpAfterBind());
        server.register(9015, new SwitchCorp());
        server.register(9007, new Bind());
        server.register(CMD_FIND_CORP_BY_WX_ID, new FindCorpByWXId());
    }

    /** 9156 SysSendVerifyCode: "sends" a new four-digit code by SMS to the phone; the reply does not carry it. */
    static final class SendVerifyCode extends Handler<CSESecureSysSendVerifyCode, SCESecureSysSendVerifyCode> {
        @Override
        protected CSESecureSysSendVerifyCode newRequest() {
            return new CSESecureSysSendVerifyCode();
        }

        @Override
        protected SCESecureSysSendVerifyCode handle(CSESecureSysSendVerifyCode request, ServerState state) {
            SCESecureSysSendVerifyCode reply = new SCESecureSysSendVerifyCode();
            if (isEmpty(request.mobile)) {
                reply.retVal = fail(RET_BAD_ARGUMENT, "手机号码不能为空");
                return reply;
            }
            state.newVerifyCode(request.mobile);
            reply.retVal = ok();
            return reply;
        }
    }

    /**
     * 9014 UserFindCorpWithAutoBind: login by phone and verify code. Uses the code up, makes the
     * user on the first login, binds the device, and answers with the user's corps, a new token,
     * and the member and department of the last corp.
     */
    static final class FindCorpWithAutoBind extends Handler<CSESecureUserFindCorpWithAutoBind, SCESecureUserFindCorpWithAutoBind> {
        @Override
        protected CSESecureUserFindCorpWithAutoBind newRequest() {
            return new CSESecureUserFindCorpWithAutoBind();
        }

        @Override
        protected SCESecureUserFindCorpWithAutoBind handle(CSESecureUserFindCorpWithAutoBind request, ServerState state) {
            SCESecureUserFindCorpWithAutoBind reply = new SCESecureUserFindCorpWithAutoBind();
            if (isEmpty(request.mobile)) {
                reply.retVal = fail(RET_BAD_ARGUMENT, "手机号码不能为空");
                return reply;
            }
            String code = state.verifyCodes.get(request.mobile);
            if (code == null || !code.equals(request.verifyCode)) {
                reply.retVal = fail(RET_BAD_VERIFY_CODE, "验证码错误");
                return reply;
            }
            state.verifyCodes.remove(request.mobile);
            ServerState.User user = state.findUserByPhone(request.mobile);
            if (user == null) {
                user = state.addUser(request.mobile, "");
            }
            int lastCorpId = lastCorpOf(user, state);
            user.lastCorpId = lastCorpId;
            recordDevice(request.comInput, user.id, lastCorpId, request.devDesc, request.brand, request.model,
                    request.OS, request.OSVersion, state);

            reply.retVal = ok();
            reply.uid = user.id;
            reply.token = state.newToken(user);
            reply.corpInfo = corpList(user, state);
            reply.lastCId = lastCorpId;
            ServerState.Staff member = state.staffOf(lastCorpId, user.id);
            if (member != null) {
                ServerState.Department dept = state.departments.get(member.deptId);
                reply.empInfo = new UFCWAB_Employee(member.status, new ArrayList(), new ArrayList(), new ArrayList(),
                        member.role, 0, member.addTime, member.deptId, member.portrait);
                reply.orgInfo = new UFCWAB_Org(dept.id, dept.name, dept.parentId, dept.addTime);
            } else {
                // a user without a corp: one entry with corp 0 carries the user's account, and
                // empty member and department
                reply.corpInfo.add(new SC_CorpInfo_Login(0, "", "", 0, user.name, 0, 0));
                reply.empInfo = new UFCWAB_Employee(0, new ArrayList(), new ArrayList(), new ArrayList(), 0, 0, 0, 0, "");
                reply.orgInfo = new UFCWAB_Org(0, "", 0, 0);
            }
            return reply;
        }
    }

    /**
     * 9018 UserFindCorpByWXId: login by WeChat. Finds the user the WeChat account is bound to (9019);
     * with none, answers ok with uid 0 (createUserId, which asks to make a user, is not honoured: the app
     * sends false). Otherwise binds the device and answers as 9014: the user's corps, a new token, the
     * phone, and the member and department of the last corp.
     */
    static final class FindCorpByWXId extends Handler<CSESecureUserFindCorpByWXId, SCESecureUserFindCorpByWXId> {
        @Override
        protected CSESecureUserFindCorpByWXId newRequest() {
            return new CSESecureUserFindCorpByWXId();
        }

        @Override
        protected SCESecureUserFindCorpByWXId handle(CSESecureUserFindCorpByWXId request, ServerState state) {
            SCESecureUserFindCorpByWXId reply = new SCESecureUserFindCorpByWXId();
            if (isEmpty(request.wxId)) {
                reply.retVal = fail(RET_BAD_ARGUMENT, "微信帐号不能为空");
                return reply;
            }
            reply.retVal = ok();
            ServerState.User user = null;
            for (Map.Entry<Integer, LockAndProfileHandlers.Area.WxAccount> entry
                    : state.area(LockAndProfileHandlers.Area.class).wxAccounts.entrySet()) {
                if (request.wxId.equals(entry.getValue().wxId)) {
                    user = state.users.get(entry.getKey());
                    break;
                }
            }
            if (user == null) {
                return reply;
            }
            int lastCorpId = lastCorpOf(user, state);
            user.lastCorpId = lastCorpId;
            CS_DeviceInfo_Login dev = request.devInfo == null ? new CS_DeviceInfo_Login() : request.devInfo;
            recordDevice(request.comInput, user.id, lastCorpId, dev.devDesc, dev.brand, dev.model, dev.OS,
                    dev.OSVersion, state);
            reply.uid = user.id;
            reply.token = state.newToken(user);
            reply.uMobile = user.phone;
            reply.corpInfo = corpList(user, state);
            reply.lastCId = lastCorpId;
            ServerState.Staff member = state.staffOf(lastCorpId, user.id);
            if (member != null) {
                ServerState.Department dept = state.departments.get(member.deptId);
                reply.empInfo = new SC_EmployeeInfo(member.name, member.status, member.role, member.addTime,
                        new SC_OrgInfo(dept.id, dept.name, dept.parentId, dept.addTime), new ArrayList());
                reply.portrait = member.portrait;
            } else {
                // as 9014: one entry with corp 0 carries the user's account
                reply.corpInfo.add(new SC_CorpInfo_Login(0, "", "", 0, user.name, 0, 0));
                reply.empInfo = new SC_EmployeeInfo("", 0, 0, 0, new SC_OrgInfo(0, "", 0, 0), new ArrayList());
            }
            return reply;
        }
    }

    /** 9012 UserFindCorpAfterBind: the signed-in user's corps. */
    static final class FindCorpAfterBind extends Handler<CSESecureUserFindCorpAfterBind, SCESecureUserFindCorpAfterBind> {
        @Override
        protected CSESecureUserFindCorpAfterBind newRequest() {
            return new CSESecureUserFindCorpAfterBind();
        }

        @Override
        protected SCESecureUserFindCorpAfterBind handle(CSESecureUserFindCorpAfterBind request, ServerState state) {
            SCESecureUserFindCorpAfterBind reply = new SCESecureUserFindCorpAfterBind();
            ServerState.User user = request.comInput == null ? null : state.users.get(request.comInput.userId);
            if (user == null) {
                reply.retVal = fail(RET_NO_USER, "用户不存在");
                return reply;
            }
            reply.retVal = ok();
            reply.corpInfo = corpList(user, state);
            reply.token = user.token;
            return reply;
        }
    }

    /** 9015 UserSwitchCorp: makes cid the user's current corp; answers with the member and department there. */
    static final class SwitchCorp extends Handler<CSESecureUserSwitchCorp, SCESecureUserSwitchCorp> {
        @Override
        protected CSESecureUserSwitchCorp newRequest() {
            return new CSESecureUserSwitchCorp();
        }

        @Override
        protected SCESecureUserSwitchCorp handle(CSESecureUserSwitchCorp request, ServerState state) {
            SCESecureUserSwitchCorp reply = new SCESecureUserSwitchCorp();
            ServerState.User user = state.users.get(request.uid);
            if (user == null) {
                reply.retVal = fail(RET_NO_USER, "用户不存在");
                return reply;
            }
            ServerState.Staff member = state.staffOf(request.cid, user.id);
            if (member == null) {
                reply.retVal = fail(RET_NOT_MEMBER, "您不是该企业的成员");
                return reply;
            }
            user.lastCorpId = request.cid;
            recordDevice(request.comInput, user.id, request.cid, request.devDesc, request.brand, request.model,
                    request.OS, request.OSVersion, state);
            ServerState.Department dept = state.departments.get(member.deptId);
            reply.retVal = ok();
            reply.empInfo = new USC_Employee(member.status, new ArrayList(), new ArrayList(), new ArrayList(),
                    member.role, 0, member.addTime, member.deptId, member.portrait);
            reply.orgInfo = new USC_Org(dept.id, dept.name, dept.parentId, dept.addTime);
            return reply;
        }
    }

    /** 9007 UserBind: binds this device to the user in corp_id; answers with the device id, member and department. */
    static final class Bind extends Handler<CSESecureUserBind, SCESecureUserBind> {
        @Override
        protected CSESecureUserBind newRequest() {
            return new CSESecureUserBind();
        }

        @Override
        protected SCESecureUserBind handle(CSESecureUserBind request, ServerState state) {
            SCESecureUserBind reply = new SCESecureUserBind();
            ServerState.User user = state.users.get(request.user_id);
            if (user == null) {
                reply.retVal = fail(RET_NO_USER, "用户不存在");
                return reply;
            }
            ServerState.Staff member = state.staffOf(request.corp_id, user.id);
            if (member == null) {
                reply.retVal = fail(RET_NOT_MEMBER, "您不是该企业的成员");
                return reply;
            }
            user.lastCorpId = request.corp_id;
            ServerState.Device device = recordDevice(request.comInput, user.id, request.corp_id, request.devDesc,
                    request.brand, request.model, request.OS, request.OSVersion, state);
            ServerState.Department dept = state.departments.get(member.deptId);
            reply.retVal = ok();
            reply.devId = device == null ? "" : device.devId;
            reply.empInfo = new UB_Employee(member.status, new ArrayList(), new ArrayList(), new ArrayList(),
                    member.role, 0, member.addTime, member.deptId, member.portrait);
            reply.orgInfo = new UB_Org(dept.id, dept.name, dept.parentId, dept.addTime);
            return reply;
        }
    }

    /** The corp of the user's last login, bind or switch if still a member there, else the first joined, else 0. */
    static int lastCorpOf(ServerState.User user, ServerState state) {
        if (user.lastCorpId != 0 && state.staffOf(user.lastCorpId, user.id) != null) {
            return user.lastCorpId;
        }
        List<ServerState.Corp> corps = state.corpsOf(user.id);
        return corps.isEmpty() ? 0 : corps.get(0).id;
    }

    /** One SC_CorpInfo_Login per corp of user, with the user's name and status there. */
    static ArrayList corpList(ServerState.User user, ServerState state) {
        ArrayList list = new ArrayList();
        for (ServerState.Corp corp : state.corpsOf(user.id)) {
            ServerState.Staff member = state.staffOf(corp.id, user.id);
            list.add(new SC_CorpInfo_Login(corp.id, corp.name, corp.desc, corp.status, member.name, corp.ownerId,
                    member.status));
        }
        return list;
    }

    /** Binds the requesting device (CommonInput.deviceId) and keeps its description; null without a device id. */
    static ServerState.Device recordDevice(CommonInput comInput, int userId, int corpId, String desc, String brand,
            String model, String os, String osVersion, ServerState state) {
        if (comInput == null || isEmpty(comInput.deviceId)) {
            return null;
        }
        ServerState.Device device = state.bindDevice(comInput.deviceId, userId, corpId);
        device.desc = nonNull(desc);
        device.brand = nonNull(brand);
        device.model = nonNull(model);
        device.os = nonNull(os);
        device.osVersion = nonNull(osVersion);
        return device;
    }

    static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
