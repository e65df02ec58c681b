// Stand-in for the crash-reporting SDK. Nothing is reported: crashes keep going to the
// platform's own handler.
package com.tencent.feedback.eup;

import android.content.Context;

public class CrashReport {

    public static void initCrashReport(Context context) {
    }
}
