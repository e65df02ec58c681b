// Part of the stand-in server (package standin.server): the commands of the settings and push
// jobs. Written for this project from the app's callers (FeedbackClickListener, VersionManager,
// ReportTokenTask) and the structs.
package standin.server;

import com.tencent.esecureshark.MESecure.CSESecureDevInit;
import com.tencent.esecureshark.MESecure.CSESecureSysFeedback;
import com.tencent.esecureshark.MESecure.CSESecureSysGetNewestVersionInfo;
import com.tencent.esecureshark.MESecure.SCESecureDevInit;
import com.tencent.esecureshark.MESecure.SCESecureSysFeedback;
import com.tencent.esecureshark.MESecure.SCESecureSysGetNewestVersionInfo;
import com.tencent.esecureshark.MESecure.SC_ClientVersionInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Feedback, the newest client version, and the push token a device reports.
 */
public final class SettingHandlers {
    static final int RET_BAD_ARGUMENT = -1;

    private SettingHandlers() {
    }

    /** What these commands keep (ServerState.area). */
    public static final class Area {
        /** One feedback as the server received it. */
        public static final class Feedback {
            public int userId;
            public int corpId;
            public String type;
            public String content;
            public long time;
        }

        public final List<Feedback> feedbacks = new ArrayList<Feedback>();
        /** The newest published client per device type (dType); a type with none answers version 0. */
        public final Map<Integer, SC_ClientVersionInfo> newest = new HashMap<Integer, SC_ClientVersionInfo>();
        /** The push token each device (the app's deviceId) reported last. */
        public final Map<String, String> pushTokens = new HashMap<String, String>();
    }

    static void register(StandInServer server) {
        server.register(9158, new Feedback());
        server.register(9160, new NewestVersion());
        server.register(9257, new DevInit());
    }

    /** 9158 SysFeedback: keeps the user's feedback text; empty text is refused. */
    static final class Feedback extends Handler<CSESecureSysFeedback, SCESecureSysFeedback> {
        @Override
        protected CSESecureSysFeedback newRequest() {
            return new CSESecureSysFeedback();
        }

        @Override
        protected SCESecureSysFeedback handle(CSESecureSysFeedback request, ServerState state) {
            SCESecureSysFeedback reply = new SCESecureSysFeedback();
            if (request.content == null || request.content.trim().length() == 0) {
                reply.retVal = fail(RET_BAD_ARGUMENT, "反馈内容不能为空");
                return reply;
            }
            Area.Feedback feedback = new Area.Feedback();
            if (request.comInput != null) {
                feedback.userId = request.comInput.userId;
                feedback.corpId = request.comInput.corpId;
            }
            feedback.type = request.type;
            feedback.content = request.content;
            feedback.time = state.now();
            state.area(Area.class).feedbacks.add(feedback);
            reply.retVal = ok();
            return reply;
        }
    }

    /** 9160 SysGetNewestVersionInfo: the newest published client of the asked device type. */
    static final class NewestVersion extends Handler<CSESecureSysGetNewestVersionInfo, SCESecureSysGetNewestVersionInfo> {
        @Override
        protected CSESecureSysGetNewestVersionInfo newRequest() {
            return new CSESecureSysGetNewestVersionInfo();
        }

        @Override
        protected SCESecureSysGetNewestVersionInfo handle(CSESecureSysGetNewestVersionInfo request, ServerState state) {
            SCESecureSysGetNewestVersionInfo reply = new SCESecureSysGetNewestVersionInfo();
            SC_ClientVersionInfo info = state.area(Area.class).newest.get(request.dType);
            if (info == null) {
                info = new SC_ClientVersionInfo();
                info.dType = request.dType;
            }
            reply.verInfo = info;
            reply.retVal = ok();
            return reply;
        }
    }

    /** 9257 DevInit: keeps the push token the device reports. */
    static final class DevInit extends Handler<CSESecureDevInit, SCESecureDevInit> {
        @Override
        protected CSESecureDevInit newRequest() {
            return new CSESecureDevInit();
        }

        @Override
        protected SCESecureDevInit handle(CSESecureDevInit request, ServerState state) {
            SCESecureDevInit reply = new SCESecureDevInit();
            if (request.comInput == null || request.pushToken == null || request.pushToken.length() == 0) {
                reply.retVal = fail(RET_BAD_ARGUMENT, "缺少设备或推送令牌");
                return reply;
            }
            state.area(Area.class).pushTokens.put(request.comInput.deviceId, request.pushToken);
            reply.retVal = ok();
            return reply;
        }
    }
}
