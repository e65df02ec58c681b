package ralmevel.model.data;

import com.tencent.ralmevel.R;

import ralmevel.model.session.AppInfo;

/**
 * The icon an app row shows while its own icon loads: the built-in drawable "app_" + alias when
 * there is one, else the app's icon.
 */
public class AppIcons {

    private AppIcons() {
    }

    public static int getPlaceholder(String alias) {
        if (alias != null && alias.length() > 0) {
            int id = AppInfo.application.getResources().getIdentifier("app_" + alias, "drawable",
                    AppInfo.application.getPackageName());
            if (id != 0)
                return id;
        }
        return R.drawable.icon;
    }
}
