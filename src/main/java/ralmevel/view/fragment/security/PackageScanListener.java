/*
 * Receives virus-scan callbacks for installed packages and forwards them to a
 * SecurityScanController as scan type 3. Each package progress event bumps a scanned counter, and
 * for flagged results a virus counter, then reports both. Start, cancel and finish report the
 * current totals with their state code. Cloud, SD card, pause and resume events are ignored.
 */
package ralmevel.view.fragment.security;

import com.tencent.tmsecurelite.commom.DataEntity;
import com.tencent.tmsecurelite.virusscan.ScanListenerStub;

import java.util.List;

import org.json.JSONException;

/**
 * 系统程序扫描监听器（扫描类型3；状态：1开始/进行中，2取消，3完成）
 */
class PackageScanListener extends ScanListenerStub {
    /**
     * 控制器回调
     */
    final SecurityScanController callback;

    PackageScanListener(SecurityScanController callback) {
        this.callback = callback;
    }

    /**
     * Both counters live as long as this instance and nothing here resets them, so reusing it for
     * a second scan continues from the old totals.
     */
    private int mScannedCount;// 已扫描程序数目
    private int mVirusCount;// 已扫描中病毒程序数目

    @Override
    public void onScanStarted() {
        callback.updateScanState(3, 1,
                mScannedCount, mVirusCount);
    }

    @Override
    public void onCloudScan() {
    }

    @Override
    public void onCloudScanError(int errCode) {
    }

    @Override
    public void onPackageScanProgress(int percentage, DataEntity result) {
        int type = 0;
        try {
            type = result.getInt("VirusType");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Any VirusType other than 0 or 1 counts as a virus, e.g. 2 raises mVirusCount while 0
        // leaves it unchanged; a failed read keeps type at 0.
        if (type != 0 && type != 1) {
            mVirusCount++;
        }
        mScannedCount++;
        callback.updateScanState(3, 1, mScannedCount, mVirusCount);
    }

    @Override
    public void onSdcardScanProgress(int percentage, DataEntity result) {
    }

    @Override
    public void onScanPaused() {
    }

    @Override
    public void onScanContinue() {
    }

    @Override
    public void onScanCanceled() {
        callback.updateScanState(3, 2, mScannedCount, mVirusCount);
    }

    @Override
    public void onScanFinished(List results) {
        callback.updateScanState(3, 3, mScannedCount, mVirusCount);
    }
}
