// Stand-in for the TMS-lite security SDK's virus scan, which the external security app runs.
// There is no virus database here: the scan walks the installed packages, or the APK files on
// the shared storage, and reports each one clean (VirusType 0). It runs on the caller's thread,
// so call it from a worker thread; cancelScan() stops it from any thread.
package com.tencent.tmsecurelite.virusscan;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.tencent.tmsecurelite.commom.DataEntity;

import org.json.JSONException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class VirusScanService {

    /** 0: clean. */
    public static final String KEY_VIRUS_TYPE = "VirusType";
    public static final String KEY_PACKAGE_NAME = "PackageName";
    public static final String KEY_SOFT_NAME = "SoftName";
    public static final String KEY_PATH = "Path";

    public static final int VIRUS_TYPE_CLEAN = 0;

    /** How deep the storage scan goes into folders. */
    private static final int MAX_DEPTH = 4;

    private final Context context;
    private volatile boolean canceled;

    public VirusScanService(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Scans the installed packages; returns 0 when it ran to the end, -1 when canceled. */
    public int scanPackages(ScanListenerStub listener) {
        canceled = false;
        listener.onScanStarted();
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> packages = pm.getInstalledPackages(0);
        List<DataEntity> results = new ArrayList<DataEntity>();
        int total = packages.size();
        for (int i = 0; i < total; i++) {
            if (canceled) {
                listener.onScanCanceled();
                return -1;
            }
            PackageInfo info = packages.get(i);
            DataEntity entity = new DataEntity();
            try {
                entity.put(KEY_PACKAGE_NAME, info.packageName);
                CharSequence label = info.applicationInfo == null ? null : pm.getApplicationLabel(info.applicationInfo);
                entity.put(KEY_SOFT_NAME, label == null ? info.packageName : label.toString());
                entity.put(KEY_VIRUS_TYPE, VIRUS_TYPE_CLEAN);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            results.add(entity);
            listener.onPackageScanProgress((i + 1) * 100 / total, entity);
        }
        listener.onScanFinished(results);
        return 0;
    }

    /** Scans the APK files on the shared storage; returns 0 when it ran to the end, -1 when canceled. */
    public int scanSdcard(ScanListenerStub listener) {
        canceled = false;
        listener.onScanStarted();
        List<File> apks = new ArrayList<File>();
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            collectApks(Environment.getExternalStorageDirectory(), 0, apks);
        }
        List<DataEntity> results = new ArrayList<DataEntity>();
        int total = apks.size();
        for (int i = 0; i < total; i++) {
            if (canceled) {
                listener.onScanCanceled();
                return -1;
            }
            File apk = apks.get(i);
            DataEntity entity = new DataEntity();
            try {
                entity.put(KEY_PATH, apk.getAbsolutePath());
                entity.put(KEY_SOFT_NAME, apk.getName());
                entity.put(KEY_VIRUS_TYPE, VIRUS_TYPE_CLEAN);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            results.add(entity);
            listener.onSdcardScanProgress((i + 1) * 100 / total, entity);
        }
        listener.onScanFinished(results);
        return 0;
    }

    /** Makes a running scan stop before its next item and report onScanCanceled. */
    public void cancelScan() {
        canceled = true;
    }

    private void collectApks(File dir, int depth, List<File> out) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (canceled) {
                return;
            }
            if (file.isDirectory()) {
                if (depth < MAX_DEPTH) {
                    collectApks(file, depth + 1, out);
                }
            } else if (file.getName().toLowerCase(Locale.ROOT).endsWith(".apk")) {
                out.add(file);
            }
        }
    }
}
