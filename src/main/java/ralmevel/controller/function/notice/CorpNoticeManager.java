/*
 * Turns the server's corporate notice reply into the summary shown on the notice app's home row.
 * onSharkResult builds an item from the first returned notice and persists it with saveNotice. If
 * the server could not answer, it falls back to loadSavedNotice, which reads that cache only when
 * the stored corp and user ids match the current account, and otherwise to createDefaultNotice.
 * Only summary and time are then copied onto the cached row before navigation is asked to refresh.
 * One lazily created instance is shared.
 */
package ralmevel.controller.function.notice;

import android.content.SharedPreferences;

import com.tencent.ralmevel.R;
import com.tencent.esecureshark.MESecure.Notify;
import com.tencent.esecureshark.MESecure.ReturnValue;
import com.tencent.esecureshark.MESecure.SCESecureRplNotify;

import ralmevel.model.data.DailyNewItem;
import ralmevel.model.data.SharkCallbackable;
import ralmevel.model.data.SharkResult;
import ralmevel.model.data.StaffNode;
import ralmevel.model.database.ContactLocalDb;
import ralmevel.model.net.RespondUtil;
import ralmevel.model.session.AppInfo;
import ralmevel.model.session.DeviceInfo;
import ralmevel.model.sp.AccountSP;
import ralmevel.model.sp.CorporationNoticeSP;
import ralmevel.model.util.IdListUtil;
import ralmevel.model.util.ItemCache;
import ralmevel.model.util.AppInfoBean;
import ralmevel.view.fragment.FragmentIndex;
import ralmevel.view.fragment.corpnotification.FragmentCorpNoticeList;
import ralmevel.view.page.AnimType;
import ralmevel.view.page.PageAnim;

import java.util.Calendar;

public class CorpNoticeManager implements SharkCallbackable {

    private static CorpNoticeManager instance = null;

    /**
     * Creates the shared instance on the first call and returns that same object afterwards.
     */
    public static CorpNoticeManager getInstance() {
        if (instance == null) {
            instance = new CorpNoticeManager();
        }
        return instance;
    }

    /**
     * 创建公司公告，包括图标，禁用时的图标，标题，摘要，时间
     * 
     * @param nid 新闻ID
     * @param title 新闻标题
     * @param summary 新闻摘要
     * @param time 时间
     * @return 新闻公共公告
     */
    public AppInfoBean createNotice(Long nid, String title, String summary, long time) {
        // The row title is always the app's notice label; the notice's own title is what goes into
        // summary.
        AppInfoBean item = new AppInfoBean();
        item.image = R.drawable.app_notice;
        item.disabledIcon = R.drawable.app_notice_disable;
        item.title = AppInfo.application.getString(R.string.app_corp_notification);
        item.summary = title;
        item.unixTime = time;

        // The notice id travels as the timestamp of a DailyNewItem with order 1, which becomes the
        // argument of the runnable that opens the notice list.
        DailyNewItem dailyNewItem = new DailyNewItem();
        dailyNewItem.timestamp = nid;
        dailyNewItem.order = 1;
        item.intent = FragmentIndex.newNavigationRunnable(R.string.app_corp_notification,
                FragmentCorpNoticeList.class, dailyNewItem);

        return item;
    }

    /**
     * 缓存最新的公告
     *
     */
    public void saveNotice(long nid, String title, String summary, long time) {
        // Overwrites the single cached notice; the corp and user ids are stored alongside so
        // loadSavedNotice can reject a cache written under another account.
        SharedPreferences sp = CorporationNoticeSP.instance;
        SharedPreferences.Editor ed = sp.edit();
        ed.putString("string_title", title);
        ed.putString("string_summary", summary);
        ed.putLong("int_id", nid);
        ed.putLong("long_time", time);
        ed.putLong("long_syntime", Calendar.getInstance().getTimeInMillis());
        ed.putInt("int_cid", DeviceInfo.getInstance().commonInput.corpId);
        ed.putInt("int_uid", DeviceInfo.getInstance().commonInput.userId);
        // commit() writes synchronously, so the cache is on disk before the method returns.
        ed.commit();
    }

    /**
     * 创建默认的公告
     * 
     * @return 一条公共公告
     */
    public AppInfoBean createDefaultNotice() {
        AppInfoBean item = new AppInfoBean();
        item.image = R.drawable.app_notice;
        item.disabledIcon = R.drawable.app_notice_disable;
        item.title = AppInfo.application.getString(R.string.app_corp_notification);

        // int_mode defaults to 1 when unset; only a stored 2 selects the first summary text, and
        // any other value gets the second.
        boolean modeApp = Integer.valueOf(AccountSP.instance.getInt("int_mode", 1)).equals(2);
        if (modeApp) {
            item.summary = "这里可以给员工推送公告";

        } else {
            item.summary = "没有公告";
        }
        // No time is set, unlike a server notice.
        item.unixTime = null;
        // Unlike createNotice, the list is opened with a forward PageAnim instead of a
        // DailyNewItem.
        item.intent = FragmentIndex.newNavigationRunnable(R.string.app_corp_notification,
                FragmentCorpNoticeList.class, new PageAnim(AnimType.Forward));
        return item;
    }

    /**
     * 加载最新本地记录
     *
     */
    public AppInfoBean loadSavedNotice() {
        SharedPreferences sp = CorporationNoticeSP.instance;
        int saveCid = sp.getInt("int_cid", 0);
        int saveUid = sp.getInt("int_uid", 0);
        int userCid = AccountSP.instance.getInt("int_cid", 0);
        int userUid = AccountSP.instance.getInt("int_uid", 0);
        // Both sides default to 0, so a cache that was never written matches only an account whose
        // stored ids are also 0; any mismatch returns null.
        if (saveCid != userCid || saveUid != userUid) {
            return null;
        }

        String title = sp.getString("string_title", null);
        String summary = sp.getString("string_summary", null);
        long nid = sp.getLong("int_id", 0);
        long time = sp.getLong("long_time", 0);

        AppInfoBean item = null;

        // All four values must be usable: an empty title or summary, or an id or time that is not
        // positive, gives null; for example, a missing long_time reads as 0.
        if (title != null && !title.isEmpty() && summary != null && !summary.isEmpty() && nid > 0
                && time > 0) {
            item = createNotice(nid, title, summary, time);
        }
        return item;
    }

    /**
     * @param result 公告数据回调
     */
    @Override
    public void onSharkResult(SharkResult result) {
        AppInfoBean item = null;

        // result must be non-null; a null response is tolerated and passes a null ReturnValue to
        // the parser.
        SCESecureRplNotify response = (SCESecureRplNotify)result.response;
        ReturnValue ret = response == null ? null : response.retVal;

        boolean answered = RespondUtil.parseResult(result.retCode, ret).success;
        // Only the first entry of vnotify is used.
        if (answered && response.vnotify != null && response.vnotify.size() > 0) {
            Notify notify = (Notify) response.vnotify.get(0);
            String summary = "";
            // The summary is cut to 40 chars: a 55-char content keeps chars 0 to 39, and a 40-char
            // content is kept whole.
            if (notify.content.length() > 40) {
                summary = notify.content.substring(0, 40);
            } else {
                summary = notify.content;
            }
            // sendtime is scaled from seconds to ms; the 1000L factor makes the product a long, so
            // 1,700,000,000 becomes 1,700,000,000,000.
            item = createNotice((long) notify.nid, notify.title, summary, notify.sendtime * 1000L);
            // The same shortened summary is cached, so a later fallback shows identical text.
            saveNotice(notify.nid, notify.title, summary, 1000L * notify.sendtime);
        }
        // Fallback order: fresh server notice, then the saved one (only when the server could not
        // answer: an answer without notices means they are gone), then the default.
        if (item == null && !answered) {
            item = loadSavedNotice();
        }
        if (item == null) {
            item = createDefaultNotice();
        }
        // The notice goes on the 公告 app's row, left pinned or deleted as the user left it; without
        // the app installed there is no row.
        AppInfoBean row = ItemCache.getInstance().getById(IdListUtil.APP_NOTICE);
        if (row != null) {
            // Only summary and unixTime are copied, so the row's id, icon and other fields stay as
            // cached.
            row.summary = item.summary;
            row.unixTime = item.unixTime;
            ItemCache.getInstance().put(row);
            ItemCache.getInstance().notifyNavigation();
        }
        // Recycling comes last because the notify fields were read above; anything needed from the
        // response must be copied before this point.
        if (result != null && result.response != null) {
            result.response.recyle();
        }
    }

    /**
     * @param corpId 要查找的ID
     * @return 查到的名字，如果未找到，则用ID代替
     */
    public String getCorpName(int corpId) {
        // Looks the id up as an employee under the current device corp id, and falls back to the
        // decimal id, e.g. "1024", when no node is found or its name is null.
        String corpName = "" + corpId;
        StaffNode node = ContactLocalDb.getEmployee(DeviceInfo.getInstance().commonInput.corpId,
                corpId);
        if (node != null) {
            corpName = node.name;
        }
        corpName = (corpName == null) ? ("" + corpId) : corpName;
        return corpName;
    }

}
