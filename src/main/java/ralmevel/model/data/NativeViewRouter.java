package ralmevel.model.data;

import ralmevel.model.database.AppInfoDao;
import ralmevel.model.util.IdListUtil;

/**
 * Turns a web page's "toNativeView" request into the action that opens the app with that alias,
 * as its home-list row would (IdListUtil.createAppIntent).
 */
public class NativeViewRouter {

    private NativeViewRouter() {
    }

    /** The app's page; null for an alias that is not installed. */
    public static Runnable viewTask(String alias) {
        return task(alias, null);
    }

    /** The app's page asked to create an item (web apps get "verb=new"). */
    public static Runnable newViewTask(String alias) {
        return task(alias, "verb=new");
    }

    private static Runnable task(String alias, String extra) {
        AppInfo app = AppInfoDao.getAppByAlias(alias);
        if (app == null)
            return null;
        return IdListUtil.createAppIntent(app.appId, app.name, app.path, extra);
    }
}
