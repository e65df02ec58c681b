/*
 * Coordinates the push SDK with the app rows of the home list. register hands an XGPushCallback to
 * the SDK; on success it calls reportToken, which sends the token only for a bound account that
 * has no stored token. fetchNotices posts a PushRegisterTask, which fills appNotices and reaches
 * showPendingNotices, either directly or through PushResultListener.onFetched. showPendingNotices
 * syncs app rows into ItemCache, shows a message parked in pendingMsg under an app hidden by
 * default, refreshes the attendance row and asks the server for the latest corp notice, whose
 * reply goes to CorpNoticeManager. The package-private fields are state written by the listener
 * and the task.
 */
package ralmevel.controller.function.push;

import android.content.Context;

import com.pelmelix.common.PELMELIXContextInternal;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.esecureshark.MESecure.CSESecureReqNotify;
import com.tencent.esecureshark.MESecure.OperaMsg;
import com.tencent.esecureshark.MESecure.SCESecureRplNotify;
import com.tencent.ralmevel.R;

import ralmevel.controller.app.App;
import ralmevel.controller.function.notice.CorpNoticeManager;
import ralmevel.controller.function.notice.WifiAttendNoticeManager;
import ralmevel.model.data.SharkProtocolCallback;
import ralmevel.model.session.AppInfo;
import ralmevel.model.session.DeviceInfo;
import ralmevel.model.sp.AccountSP;
import ralmevel.model.util.IdListUtil;
import ralmevel.model.util.ItemCache;
import ralmevel.model.util.ListUtil;
import ralmevel.model.util.Logger;
import ralmevel.model.util.AppInfoBean;
import ralmevel.model.util.StringUtils;

import java.util.Date;
import java.util.List;

public class PushManager {
    private static PushManager instance = null;
    public static int maxNoticeCount = 10;
    public static int requestRetryCount = 2;
    public static int pendingLimit = 18;
    /**
     * Latest push message for an app that is not stored locally; PushResultListener sets it, and
     * showPendingNotices shows it at most once.
     */
    OperaMsg pendingMsg;
    /**
     * Raw list of ralmevel.model.data.AppInfo entries, replaced before each showPendingNotices by
     * PushRegisterTask or PushResultListener.onFetched.
     */
    List appNotices;
    /**
     * Set to false when a new message is parked and set to true once a message is displayed.
     */
    boolean noticeShown; // 消息是否已经展示
    public volatile boolean registered = false;

    public static PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    /**
     * 注册XGPush推送服务，注册结果由XGPushCallback处理。
     * 
     * @param context Context
     */
    public void register(Context context) {
        try {
            XGPushManager.registerPush(context, new XGPushCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void reportToken(String token) {
        // boolean_bound defaults to false, so nothing is sent before the account is bound; a
        // stored token that is not empty also skips the report.
        boolean loggedIn = AccountSP.instance.getBoolean("boolean_bound", false);
        String oldToken = AccountSP.instance.getString("string_xgtoken", null);
        if (loggedIn) {
            Logger.infoWithTag("login", "start report xgtoken to srv");
            if (oldToken == null || oldToken.isEmpty()) {
                new ReportTokenTask(this).report(token);
            }
        }
    }

    public void unregister(Context context) {
        XGPushManager.unregisterPush(context);
    }

    public AppInfoBean buildNotice(String remark, String summary, ralmevel.model.data.AppInfo appNotice,
            String context) {
        // The arrival time is the device clock at build time, not a server time.
        AppInfoBean notice = new AppInfoBean();

        // 消息图标
        notice.image = appNotice.iconLocalPath;

        // 插件包id
        notice.id = appNotice.appId;

        // 消息标题
        notice.title = remark;

        // 插件包应用名
        notice.alias = appNotice.appAlias;
        // 消息摘要
        notice.summary = summary;
        // 消息到达时间
        notice.unixTime = (new Date()).getTime();

        // 消息的备注
        notice.path = appNotice.path;

        // 透传消息
        notice.pushContext = context;

        notice.intent = IdListUtil.createAppIntent(appNotice.appId, appNotice.name, appNotice.path, context);

        // 消息类型
        notice.type = 1;

        notice.show = true;

        return notice;
    }

    /**
     * 把插件列表同步到消息缓存，并展示尚未展示的推送消息
     */
    public void showPendingNotices() {
        // Nothing happens until appNotices holds at least one entry, not even the attendance row
        // or the corp notice request.
        if (ListUtil.isEmpty(appNotices))
            return;
        ralmevel.model.data.AppInfo defaultNotice = null;// 默认不显示的插件，用于展示挂起的消息

        for (Object o : appNotices) {
            ralmevel.model.data.AppInfo notice = (ralmevel.model.data.AppInfo)o;

            // Existing rows keep their cached summary, time and push context; only the path,
            // alias, intent and a non-empty icon are refreshed. Apps hidden by default are left
            // untouched.
            if (ItemCache.getInstance().containsId(notice.appId)) {
                if (!App.isAppDoNotShowBydefault(notice.appAlias)) {
                    AppInfoBean item = ItemCache.getInstance().getById(notice.appId);
                    item.path = notice.path;
                    item.alias = notice.appAlias;
                    item.intent = IdListUtil.createAppIntent(notice.appId, notice.name, notice.path,
                            item.pushContext);
                    if (StringUtils.notEmpty(notice.iconLocalPath)) {
                        item.image = notice.iconLocalPath;
                    }
                    ItemCache.getInstance().put(item);
                }
            } else {
                // An app hidden by default gets no row of its own; while no message has been
                // shown, the last such app in the list is kept to host pendingMsg.
                if (App.isAppDoNotShowBydefault(notice.appAlias)) {
                    if (!noticeShown)
                        defaultNotice = notice;
                    continue;
                }

                // A new row starts with the app's welcome text as its summary and an empty push
                // context.
                AppInfoBean noticeItem = new AppInfoBean();

                if (StringUtils.notEmpty(notice.iconLocalPath)) {
                    noticeItem.image = notice.iconLocalPath;
                }
                noticeItem.id = notice.appId;
                noticeItem.title = notice.name;
                noticeItem.show = true;
                noticeItem.alias = notice.appAlias;
                noticeItem.summary = notice.welcome;
                noticeItem.path = notice.path;

                noticeItem.intent = IdListUtil.createAppIntent(notice.appId, notice.name, notice.path, "");
                ItemCache.getInstance().put(noticeItem);
            }
        }

        // 显示尚未显示的消息
        if (!noticeShown && defaultNotice != null && pendingMsg != null) {
            // All three conditions are needed: nothing shown yet, a hidden app to host the
            // message, and a parked message. For example, after onOperaMsgs parks a message for an
            // id the store lacks, the next sync shows it under that hidden app's name, and
            // noticeShown then blocks repeats.
            AppInfoBean item = buildNotice(defaultNotice.name, pendingMsg.msg, defaultNotice,
                    pendingMsg.msgcontext);
            ItemCache.getInstance().put(item);
            noticeShown = true;
        }
        // The attendance row (without a time, pinned or deleted as the user left it), and the latest corp
        // notice for the 公告 row.
        WifiAttendNoticeManager attendNotices = WifiAttendNoticeManager.getInstance();
        AppInfoBean attendRow = attendNotices.createNoticeFromResources(null, R.string.wifi_attendance_app_name,
                R.string.app_wifiattend_tipshomenone, 0);
        AppInfoBean kept = ItemCache.getInstance().getById(attendRow.id);
        if (kept != null) {
            attendRow.top = kept.top;
            attendRow.hide = kept.hide;
        }
        attendNotices.sendNotice(attendRow);
        // Asks for a single notice (num 1) for the current corp and user; the reply reaches
        // CorpNoticeManager.onSharkResult through SharkProtocolCallback.
        CSESecureReqNotify req = new CSESecureReqNotify();
        req.comInput = DeviceInfo.getInstance().commonInput;
        req.cid = req.comInput.corpId;
        req.uid = req.comInput.userId;
        req.num = 1;
        PELMELIXContextInternal.getSharkQueue().sendShark(9351, req, new SCESecureRplNotify(), maxNoticeCount,
                new SharkProtocolCallback(CorpNoticeManager.getInstance()), 5000);
        // One refresh covers every put made above; the corp notice reply triggers its own refresh
        // later.
        ItemCache.getInstance().notifyNavigation();
    }

    public void fetchNotices(boolean query) {
        // The task runs later on AppInfo.mainHandler, not inside this call.
        AppInfo.mainHandler.post(new PushRegisterTask(this, query));
    }
}
