/*
 * Resolves color resource ids through the application's resources; the two button colors are read
 * at class initialization, so AppInfo.application must already be set.
 */
package ralmevel.model.util;

import com.tencent.ralmevel.R;

import ralmevel.model.session.AppInfo;

public class ColorUtils {
    public static final int buttonTextYellow = ColorUtils.getColor2(R.color.button_text_yellow);
    public static final int buttonTextGray = ColorUtils.getColor2(R.color.button_text_gray);

    public static int getColor2(int resId) {
        return AppInfo.application.getResources().getColor(resId);
    }
}
