package ralmevel.controller.app;

import android.app.Application;
import android.util.DisplayMetrics;

import com.tencent.esecureshark.SharkConfig;
import com.tencent.esecureshark.SharkOutlet;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import pelmelix.common.PELMELIXContext;
import ralmevel.controller.activity.MainActivity;
import ralmevel.model.session.AppInfo;
import ralmevel.model.sp.AccountSaver;

/**
 * The application: holds the screen size and the WeChat api, and hands the shark config and outlet to the network
 * SDK before any page runs.
 */
public class App extends Application {

    public static int SCREEN_WIDTH;
    public static int SCREEN_HEIGHT;
    public static IWXAPI weixin;

    private static App application;

    public static Application getApplication() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        SCREEN_WIDTH = metrics.widthPixels;
        SCREEN_HEIGHT = metrics.heightPixels;
        PELMELIXContext.init(this, new SharkConfig(), new SharkOutlet());
        weixin = WXAPIFactory.createWXAPI(this, null);
    }

    public static boolean isWeixinInstall() {
        return weixin != null && weixin.isWXAppInstalled();
    }

    /** No app is hidden from the home list by default. */
    public static boolean isAppDoNotShowBydefault(String appKey) {
        return false;
    }

    /** Every app shows its unread count on the home list. */
    public static boolean isAppShowCounter(String packageName) {
        return true;
    }

    /** Forgets the account and every stored setting, then starts again from the start-up page. */
    public static void logoutResetApp() {
        AccountSaver.resetAllSp();
        MainActivity activity = AppInfo.getMainActivity();
        if (activity != null) {
            activity.restart();
        }
    }
}
