// Part of the stand-in server (package standin.server): the commands of the app market / my apps
// jobs (a user's installed apps, uninstall, per-app push switch, operation messages). Written for
// this project from the app's callers (AppManager, FragmentAppManagement, FragmentAppNoticeConf)
// and the structs.
package standin.server;

import com.tencent.esecureshark.MESecure.AppSimple;
import com.tencent.esecureshark.MESecure.CSESecureAppGetMyAll;
import com.tencent.esecureshark.MESecure.CSESecureAppGetOperaMsg;
import com.tencent.esecureshark.MESecure.CSESecureAppSetPushConfig;
import com.tencent.esecureshark.MESecure.CSESecureAppUnInstall;
import com.tencent.esecureshark.MESecure.CommonInput;
import com.tencent.esecureshark.MESecure.OperaMsg;
import com.tencent.esecureshark.MESecure.SCESecureAppGetMyAll;
import com.tencent.esecureshark.MESecure.SCESecureAppGetOperaMsg;
import com.tencent.esecureshark.MESecure.SCESecureAppSetPushConfig;
import com.tencent.esecureshark.MESecure.SCESecureAppUnInstall;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Apps. The server holds a catalogue of apps (the built-in ones, 2000 contacts, 2001 dailies,
 * 2002 folders, 2008 notices, 2010 projects, and the apps the market offers), and for each member
 * of a corp the apps installed, in the order installed, each with its push switch. A member who
 * has never been answered starts with the built-in apps installed. Installing from the market is
 * done by the market's web page, which is not the app: {@link Area#install} stands in for it.
 */
public final class AppHandlers {
    static final int RET_BAD_ARGUMENT = -1;
    static final int RET_NOT_INSTALLED = -2;
    static final int RET_NOT_ALLOWED = -3;
    static final int RET_PUSH_LOCKED = -4;

    /** OperaType of the built-in apps and of the apps installed from the market. */
    public static final int OPERA_BUILT_IN = 1;
    public static final int OPERA_MARKET = 2;

    private AppHandlers() {
    }

    /** The apps the server holds. */
    public static final class Area {
        public static final class App {
            public long appid;
            public String name;
            /** The icon's name; the app loads it from the server's base URL. */
            public String icon;
            /** The app's page (a built-in app opens its own screen instead). */
            public String path;
            public String welcome = "";
            public String alias;
            public int operaType;
            /** The app's messages can't be switched off. */
            public boolean pushLocked;
        }

        /** One app a member has installed. */
        public static final class Installed {
            public long appid;
            public boolean pushClosed;
        }

        /** An operation message an app sends to the members of a corp. */
        public static final class Opera {
            public int corpId;
            public long appid;
            public String msg = "";
            public String arg = "";
            /** Seconds. */
            public long sendTime;
            /** Seconds; 0: without end. */
            public long endTime;
            public String content = "";
        }

        public final Map<Long, App> catalogue = new LinkedHashMap<Long, App>();
        /** Installed apps by member (key corpId:userId), in the order installed. */
        public final Map<String, List<Installed>> installed = new LinkedHashMap<String, List<Installed>>();
        public final List<Opera> operaMsgs = new ArrayList<Opera>();

        public Area() {
            addApp(2000, "通讯录", "app_contacts", "/app/contacts", "暂无消息", "RalmeVel/Contacts", OPERA_BUILT_IN);
            addApp(2001, "晨会", "app_daily", "/app/daily", "暂无消息", DailyHandlers.APP_ALIAS, OPERA_BUILT_IN);
            addApp(2002, "文件共享", "app_files", "/app/files", "暂无消息", "RalmeVel/FileShare", OPERA_BUILT_IN);
            addApp(2008, "公告", "app_notice", "/app/notice", "没有公告", NoticeHandlers.APP_ALIAS, OPERA_BUILT_IN);
            addApp(2010, "项目管理", "app_task", "/app/task", "分派任务高效合作", "RalmeVel/Task", OPERA_BUILT_IN);
        }

        /** Puts an app in the catalogue (replacing one with the same id). */
        public App addApp(long appid, String name, String icon, String path, String welcome, String alias, int operaType) {
            App app = new App();
            app.appid = appid;
            app.name = name;
            app.icon = icon;
            app.path = path;
            app.welcome = welcome;
            app.alias = alias;
            app.operaType = operaType;
            catalogue.put(appid, app);
            return app;
        }

        /** The member's installed apps; the built-in ones on first use. */
        public List<Installed> appsOf(int corpId, int userId) {
            String key = corpId + ":" + userId;
            List<Installed> apps = installed.get(key);
            if (apps == null) {
                apps = new ArrayList<Installed>();
                for (App app : catalogue.values()) {
                    if (app.operaType == OPERA_BUILT_IN) {
                        Installed one = new Installed();
                        one.appid = app.appid;
                        apps.add(one);
                    }
                }
                installed.put(key, apps);
            }
            return apps;
        }

        public Installed find(int corpId, int userId, long appid) {
            for (Installed one : appsOf(corpId, userId)) {
                if (one.appid == appid) {
                    return one;
                }
            }
            return null;
        }

        /** The market's install: appid of the catalogue goes last in the member's apps. False if unknown. */
        public boolean install(int corpId, int userId, long appid) {
            if (!catalogue.containsKey(appid)) {
                return false;
            }
            if (find(corpId, userId, appid) == null) {
                Installed one = new Installed();
                one.appid = appid;
                appsOf(corpId, userId).add(one);
            }
            return true;
        }
    }

    static void register(StandInServer server) {
        server.register(9751, new GetMyAll());
        server.register(9755, new UnInstall());
        server.register(9757, new SetPushConfig());
        server.register(9758, new GetOperaMsg());
    }

    static int userOf(CommonInput comInput) {
        return comInput == null ? 0 : comInput.userId;
    }

    static int corpOf(CommonInput comInput) {
        return comInput == null ? 0 : comInput.corpId;
    }

    static boolean member(ServerState state, CommonInput comInput) {
        return userOf(comInput) != 0 && state.staffOf(corpOf(comInput), userOf(comInput)) != null;
    }

    /** 9751 AppGetMyAll: the requester's installed apps, in order, with their push switches. */
    static final class GetMyAll extends Handler<CSESecureAppGetMyAll, SCESecureAppGetMyAll> {
        @Override
        protected CSESecureAppGetMyAll newRequest() {
            return new CSESecureAppGetMyAll();
        }

        @Override
        protected SCESecureAppGetMyAll handle(CSESecureAppGetMyAll request, ServerState state) {
            SCESecureAppGetMyAll reply = new SCESecureAppGetMyAll();
            reply.vApps = new ArrayList();
            if (!member(state, request.comInput)) {
                reply.retVal = fail(RET_NOT_ALLOWED, "不是该企业的成员");
                return reply;
            }
            Area area = state.area(Area.class);
            for (Area.Installed one : area.appsOf(corpOf(request.comInput), userOf(request.comInput))) {
                Area.App app = area.catalogue.get(one.appid);
                if (app == null) {
                    continue;
                }
                AppSimple simple = new AppSimple();
                simple.appid = app.appid;
                simple.name = app.name;
                simple.icon = app.icon;
                simple.path = app.path;
                simple.welcome = app.welcome;
                simple.appalias = app.alias;
                // 0: the member receives the app's messages (AppManager reads pushflag == 0 as receiving)
                simple.pushflag = one.pushClosed ? 1 : 0;
                simple.OperaType = app.operaType;
                simple.pushlockflag = app.pushLocked ? 1 : 0;
                reply.vApps.add(simple);
            }
            reply.retVal = ok();
            return reply;
        }
    }

    /** 9755 AppUnInstall: removes app id from the requester's apps; refused when it isn't installed. */
    static final class UnInstall extends Handler<CSESecureAppUnInstall, SCESecureAppUnInstall> {
        @Override
        protected CSESecureAppUnInstall newRequest() {
            return new CSESecureAppUnInstall();
        }

        @Override
        protected SCESecureAppUnInstall handle(CSESecureAppUnInstall request, ServerState state) {
            SCESecureAppUnInstall reply = new SCESecureAppUnInstall();
            if (!member(state, request.comInput)) {
                reply.retVal = fail(RET_NOT_ALLOWED, "不是该企业的成员");
                return reply;
            }
            Area area = state.area(Area.class);
            Area.Installed one = area.find(corpOf(request.comInput), userOf(request.comInput), request.id);
            if (one == null) {
                reply.retVal = fail(RET_NOT_INSTALLED, "该应用未安装");
                return reply;
            }
            area.appsOf(corpOf(request.comInput), userOf(request.comInput)).remove(one);
            reply.retVal = ok();
            return reply;
        }
    }

    /** 9757 AppSetPushConfig: pushconfig 1 receives the app's messages, 0 not. */
    static final class SetPushConfig extends Handler<CSESecureAppSetPushConfig, SCESecureAppSetPushConfig> {
        @Override
        protected CSESecureAppSetPushConfig newRequest() {
            return new CSESecureAppSetPushConfig();
        }

        @Override
        protected SCESecureAppSetPushConfig handle(CSESecureAppSetPushConfig request, ServerState state) {
            SCESecureAppSetPushConfig reply = new SCESecureAppSetPushConfig();
            if (!member(state, request.comInput)) {
                reply.retVal = fail(RET_NOT_ALLOWED, "不是该企业的成员");
                return reply;
            }
            if (request.pushconfig != 0 && request.pushconfig != 1) {
                reply.retVal = fail(RET_BAD_ARGUMENT, "参数错误");
                return reply;
            }
            Area area = state.area(Area.class);
            Area.Installed one = area.find(corpOf(request.comInput), userOf(request.comInput), request.appid);
            if (one == null) {
                reply.retVal = fail(RET_NOT_INSTALLED, "该应用未安装");
                return reply;
            }
            Area.App app = area.catalogue.get(request.appid);
            if (app != null && app.pushLocked && request.pushconfig == 0) {
                reply.retVal = fail(RET_PUSH_LOCKED, "该应用的消息不能关闭");
                return reply;
            }
            one.pushClosed = request.pushconfig == 0;
            reply.retVal = ok();
            return reply;
        }
    }

    /**
     * 9758 AppGetOperaMsg: the current operation messages (sent, not ended) of the first of the
     * requester's apps, in order, that has any; appid 0 and none when no app has one.
     */
    static final class GetOperaMsg extends Handler<CSESecureAppGetOperaMsg, SCESecureAppGetOperaMsg> {
        @Override
        protected CSESecureAppGetOperaMsg newRequest() {
            return new CSESecureAppGetOperaMsg();
        }

        @Override
        protected SCESecureAppGetOperaMsg handle(CSESecureAppGetOperaMsg request, ServerState state) {
            SCESecureAppGetOperaMsg reply = new SCESecureAppGetOperaMsg();
            reply.vOperaMsgs = new ArrayList();
            if (!member(state, request.comInput)) {
                reply.retVal = fail(RET_NOT_ALLOWED, "不是该企业的成员");
                return reply;
            }
            Area area = state.area(Area.class);
            int corpId = corpOf(request.comInput);
            long now = state.now();
            for (Area.Installed one : area.appsOf(corpId, userOf(request.comInput))) {
                for (Area.Opera opera : area.operaMsgs) {
                    if (opera.corpId == corpId && opera.appid == one.appid && opera.sendTime <= now
                            && (opera.endTime == 0 || opera.endTime > now)) {
                        OperaMsg msg = new OperaMsg();
                        msg.msg = opera.msg;
                        msg.arg = opera.arg;
                        msg.sendtime = opera.sendTime;
                        msg.endtime = opera.endTime;
                        msg.msgcontext = opera.content;
                        reply.vOperaMsgs.add(msg);
                    }
                }
                if (!reply.vOperaMsgs.isEmpty()) {
                    reply.appid = one.appid;
                    break;
                }
            }
            reply.retVal = ok();
            return reply;
        }
    }
}
