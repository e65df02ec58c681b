// Part of the stand-in server (package standin.server): the commands of the profile and WeChat
// bind jobs. Written for this project from the app's callers (FillInfoNextClickListener,
// UsernameManager, WxBindManager) and the structs.
package standin.server;

import com.tencent.esecureshark.MESecure.CSESecureUserUpdate;
import com.tencent.esecureshark.MESecure.CSESecureUserWXBind;
import com.tencent.esecureshark.MESecure.SCESecureUserUpdate;
import com.tencent.esecureshark.MESecure.SCESecureUserWXBind;

import java.util.HashMap;
import java.util.Map;

/**
 * A user's own record: the update of name, phone and status, and the WeChat account bound
 * to the user.
 */
final class LockAndProfileHandlers {
    static final int RET_BAD_ARGUMENT = -1;
    static final int RET_NO_USER = -3;
    static final int RET_PHONE_TAKEN = -5;
    static final int RET_WX_TAKEN = -6;

    private LockAndProfileHandlers() {
    }

    /** What these commands keep (ServerState.area). */
    public static final class Area {
        /** The status each user last set with UserUpdate (1: the profile was filled in). */
        public final Map<Integer, Integer> userStatus = new HashMap<Integer, Integer>();

        /** The WeChat account bound to a user. */
        public static final class WxAccount {
            public String wxId;
            public String name;
        }

        public final Map<Integer, WxAccount> wxAccounts = new HashMap<Integer, WxAccount>();
    }

    static void register(StandInServer server) {
        server.register(9003, new UserUpdate());
        server.register(9019, new WxBind());
    }

    /** 9003 UserUpdate: sets the user's name (the user's and each staff record's) and phone (when given), and status. */
    static final class UserUpdate extends Handler<CSESecureUserUpdate, SCESecureUserUpdate> {
        @Override
        protected CSESecureUserUpdate newRequest() {
            return new CSESecureUserUpdate();
        }

        @Override
        protected SCESecureUserUpdate handle(CSESecureUserUpdate request, ServerState state) {
            SCESecureUserUpdate reply = new SCESecureUserUpdate();
            ServerState.User user = state.users.get(request.id);
            if (user == null) {
                reply.retVal = fail(RET_NO_USER, "用户不存在");
                return reply;
            }
            if (request.mobile != null && request.mobile.length() > 0 && !request.mobile.equals(user.phone)) {
                ServerState.User other = state.findUserByPhone(request.mobile);
                if (other != null) {
                    reply.retVal = fail(RET_PHONE_TAKEN, "该手机号已被使用");
                    return reply;
                }
                user.phone = request.mobile;
            }
            if (request.name != null && request.name.length() > 0) {
                user.name = request.name;
                for (ServerState.Staff member : state.staff) {
                    if (member.userId == user.id) {
                        member.name = request.name;
                        ContactHandlers.contacts(state).touchStaff(member.corpId, user.id);
                    }
                }
            }
            state.area(Area.class).userStatus.put(user.id, request.status);
            reply.retVal = ok();
            return reply;
        }
    }

    /** 9019 UserWXBind: binds a WeChat account to the user; one WeChat account binds one user. Answers the user's token. */
    static final class WxBind extends Handler<CSESecureUserWXBind, SCESecureUserWXBind> {
        @Override
        protected CSESecureUserWXBind newRequest() {
            return new CSESecureUserWXBind();
        }

        @Override
        protected SCESecureUserWXBind handle(CSESecureUserWXBind request, ServerState state) {
            SCESecureUserWXBind reply = new SCESecureUserWXBind();
            ServerState.User user = state.users.get(request.userId);
            if (user == null) {
                reply.retVal = fail(RET_NO_USER, "用户不存在");
                return reply;
            }
            if (request.wxInfo == null || request.wxInfo.wxId == null || request.wxInfo.wxId.length() == 0) {
                reply.retVal = fail(RET_BAD_ARGUMENT, "微信帐号不能为空");
                return reply;
            }
            Area area = state.area(Area.class);
            for (Map.Entry<Integer, Area.WxAccount> entry : area.wxAccounts.entrySet()) {
                if (entry.getKey() != user.id && request.wxInfo.wxId.equals(entry.getValue().wxId)) {
                    reply.retVal = fail(RET_WX_TAKEN, "该微信已绑定其他帐号");
                    return reply;
                }
            }
            Area.WxAccount account = new Area.WxAccount();
            account.wxId = request.wxInfo.wxId;
            account.name = request.wxInfo.name;
            area.wxAccounts.put(user.id, account);
            reply.retVal = ok();
            reply.token = user.token;
            return reply;
        }
    }
}
