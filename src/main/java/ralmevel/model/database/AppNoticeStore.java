package ralmevel.model.database;

import ralmevel.model.data.AppInfo;
import ralmevel.model.data.AppNotice;

/**
 * Looks up an installed app (AppInfoDao) of the current user as the AppNotice that pushes for it
 * are shown with.
 */
public class AppNoticeStore {

    private AppNoticeStore() {
    }

    /** By app id; null when not installed. */
    public static AppNotice findById(int appId) {
        return toNotice(AppInfoDao.getApp(appId));
    }

    /** By app alias; null when not installed. */
    public static AppNotice findNotice(String alias) {
        return toNotice(AppInfoDao.getAppByAlias(alias));
    }

    private static AppNotice toNotice(AppInfo app) {
        if (app == null)
            return null;
        AppNotice notice = new AppNotice();
        notice.id = app.appId;
        notice.code = app.appAlias;
        notice.name = app.name;
        notice.path = app.path;
        notice.iconUrl = app.iconUrl;
        notice.localPath = app.iconLocalPath;
        notice.sortOrder = app.position;
        return notice;
    }
}
